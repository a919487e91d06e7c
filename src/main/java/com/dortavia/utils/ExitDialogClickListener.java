/*
 * Closes the main screen when any button of the attached dialog is pressed; the button argument is
 * not checked.
 */
package com.dortavia.utils;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;
    
    ExitDialogClickListener(MainActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.activity.finish();
    }
}
