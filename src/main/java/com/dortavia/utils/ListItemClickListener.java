/*
 * Handles taps on ListItemActivity's list, where rows use states 0, 1 and 2, and the row position
 * doubles as the LotteryIndexUtil index. Rows 1, 2, 3, 6 and 8 switch between 0 and 1, adding or
 * removing their index. Rows 0, 4, 5 and 7 go through openItem, and row 9 always opens
 * LotteryActivity.
 */
package com.dortavia.utils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.utils.LotteryIndexUtil;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
    final ListItemActivity activity;
    
    ListItemClickListener(ListItemActivity act)
    {
        activity = act;
    }
    
    /**
     * Moving from 0 to 1 adds the index, and moving from 1 to 0 removes it; any other state is
     * left unchanged, though the list is still refreshed. For example, tapping row 3 twice adds
     * index 3, then removes it.
     */
    private void toggleItem(int item)
    {
        if(activity.items.get(item).getState() == 0)
        {
            LotteryIndexUtil.addIndex(activity.activity, item);
            activity.items.get(item).setState(1);
        }
        else if(1 == activity.items.get(item).getState())
        {
            LotteryIndexUtil.removeIndex(activity.activity, item);
            activity.items.get(item).setState(0);
        }

        activity.adapter.notifyDataSetChanged();
    }

    /**
     * For a row in state 2, this opens that row's input screen. A row in state 1 instead loses its
     * index and becomes 2 without opening anything, so the screen opens only on a later tap. A row
     * in state 0 does nothing.
     */
    private void openItem(int item)
    {
        if(2 == activity.items.get(item).getState())
        {
            // onItemClick calls openItem only with positions 0, 4, 5 and 7, and each of those has
            // a case here.
            switch (item)
            {
            case 0:    //stock
                activity.startActivity(new Intent(activity.activity, StockActivity.class));
                break;
            case 4:    //express
                activity.startActivity(new Intent(activity.activity, ExpressActivity.class));
                break;
            case 5:    //currency
                activity.startActivity(new Intent(activity.activity, CurrencyActivity.class));
                break;
            case 7:    //illegal
                activity.startActivity(new Intent(activity.activity, IllegalActivity.class));
                break;
            default:
                break;
            }
        }
        else if(1 == activity.items.get(item).getState())
        {
            LotteryIndexUtil.removeIndex(activity.activity, item);
            activity.items.get(item).setState(2);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id)
    {
        // The position is used as both the row index and the stored index, so the list order must
        // match these cases; positions above 9 are ignored.
        switch(position)
        {
        case 0:    //stock
            openItem(position);
            break;
        case 1:
            toggleItem(position);
            break;
        case 2:
            toggleItem(position);
            break;
        case 3:
            toggleItem(position);
            break;
        case 4:    //express
            openItem(position);
            break;
        case 5:    //currency
            openItem(position);
            break;
        case 6:
            toggleItem(position);
            break;
        case 7:    //illegal
            openItem(position);
            break;
        case 8:
            toggleItem(position);
            break;
        case 9:    //lottery
            activity.startActivity(new Intent(activity.activity, LotteryActivity.class));
            break;
        default:
            break;
        }
    }    
}
