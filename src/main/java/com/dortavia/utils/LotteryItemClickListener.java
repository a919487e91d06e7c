/*
 * Toggles rows of LotteryActivity's list between states 0 and 1, keeping LotteryIndexUtil in step,
 * then refreshes the adapter.
 */
package com.dortavia.utils;

import android.view.View;
import android.widget.AdapterView;

import com.app.utils.LotteryIndexUtil;

class LotteryItemClickListener implements AdapterView.OnItemClickListener
{
    final LotteryActivity activity;
    
    LotteryItemClickListener(LotteryActivity act)
    {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id)
    {
        // lottery entries are indexed after the 9 primary list items
        if(activity.items.get(position).getState() == 0)
        {
            // For example, lottery position 0 is stored as index 9, and position 2 as index 11.
            LotteryIndexUtil.addIndex(activity.activity, position + 9);
            activity.items.get(position).setState(1);
        }
        else if(1 == activity.items.get(position).getState())
        {
            LotteryIndexUtil.removeIndex(activity.activity, position + 9);
            activity.items.get(position).setState(0);
        }

        // This refresh runs even when the row was in neither state 0 nor 1 and nothing changed.
        activity.adapter.notifyDataSetChanged();
    }
}
