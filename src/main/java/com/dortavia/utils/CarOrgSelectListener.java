/*
 * Saves the choice made in a spinner on IllegalActivity as two preferences, "carorg" and
 * "licenseplateprefix". Both values are read from two parallel string-array resources at the
 * selected position.
 */
package com.dortavia.utils;

import android.view.View;
import android.widget.AdapterView;

import com.app.utils.PrefsUtil;
import com.app.utils.ResourceUtil;

class CarOrgSelectListener implements AdapterView.OnItemSelectedListener
{
    final IllegalActivity activity;
    
    CarOrgSelectListener(IllegalActivity act)
    {
        activity = act;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
            long id)
    {
        // Both arrays are indexed by the spinner position, so they need at least as many entries
        // as the spinner, in matching order. For example, position 2 stores the third code and the
        // third prefix.
        PrefsUtil.putValue(activity.activity, "carorg",
                ResourceUtil.getStringArrayById(R.array.carorg_code_array)[position]);
        PrefsUtil.putValue(activity.activity, "licenseplateprefix",
                ResourceUtil.getStringArrayById(R.array.carorg_array)[position]);
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
    }
}
