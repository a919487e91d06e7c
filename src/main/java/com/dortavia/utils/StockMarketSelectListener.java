/*
 * Sets StockActivity's market prefix from a spinner, where position 0 gives "sz" and position 1
 * gives "sh".
 */
package com.dortavia.utils;

import android.view.View;
import android.widget.AdapterView;

class StockMarketSelectListener implements AdapterView.OnItemSelectedListener
{
    final StockActivity activity;
    
    StockMarketSelectListener(StockActivity act)
    {
        activity = act;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
            long id)
    {
        // Any other position leaves marketCode as it was, as does clearing the selection.
        if (position == 0)
        {
            activity.marketCode = "sz";
        }
        else if (position == 1)
        {
            activity.marketCode = "sh";
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
    }
}
