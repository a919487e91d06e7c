/*
 * Opens the device's permission settings through RomUtil when the attached view on the main screen
 * is clicked.
 */
package com.dortavia.utils;

import android.view.View;

import com.app.utils.RomUtil;

class MainInfoClickListener implements View.OnClickListener
{
    final MainActivity activity;
    
    MainInfoClickListener(MainActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        RomUtil.openPermissionSettings(activity.activity);
    }
}
