/*
 * Opens ListItemActivity from the main screen, without the "from" extra that the submit listeners
 * add, when clicked.
 */
package com.dortavia.utils;

import android.content.Intent;
import android.view.View;

class MainListButtonListener implements View.OnClickListener
{
    final MainActivity activity;
    
    MainListButtonListener(MainActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity.activity, ListItemActivity.class));
    }
}
