/*
 * Handles the submit button of IllegalActivity by checking the plate, engine-number and VIN fields
 * in that order. It stops with a toast at the first empty field. When all three are filled, it
 * adds index 7 through LotteryIndexUtil and saves the three values as preferences. It then opens
 * ListItemActivity with the extra from=7 and finishes the input screen.
 */
package com.dortavia.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.utils.LotteryIndexUtil;
import com.app.utils.PrefsUtil;
import com.app.utils.ToastUtil;

import java.util.Locale;

class IllegalSubmitListener implements View.OnClickListener
{
    final IllegalActivity activity;
    
    IllegalSubmitListener(IllegalActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        // Trimming means a field holding only spaces counts as empty. Upper-casing with Locale.US
        // keeps the stored letters the same whatever the device language.
        String licenseplate = activity.plateInput.getText().toString().trim().toUpperCase(Locale.US);
        
        if(TextUtils.isEmpty(licenseplate))
        {
            ToastUtil.showToast(activity.activity, "您还未输入车牌号");
            return;
        }
        
        String engineno = activity.engineInput.getText().toString().trim().toUpperCase(Locale.US);

        if(TextUtils.isEmpty(engineno))
        {
            ToastUtil.showToast(activity.activity, "您还未输入发动机号");
            return;
        }
        
        String vin = activity.vinInput.getText().toString().trim().toUpperCase(Locale.US);

        if(TextUtils.isEmpty(vin))
        {
            ToastUtil.showToast(activity.activity, "您还未输入车架号");
            return;
        }

        // Nothing is stored until all three fields pass, so an incomplete entry never overwrites
        // previously saved values.
        LotteryIndexUtil.addIndex(activity.activity, 7);
        PrefsUtil.putValue(activity.activity, "licenseplate", licenseplate);
        PrefsUtil.putValue(activity.activity, "engineno", engineno);
        PrefsUtil.putValue(activity.activity, "vin", vin);
        activity.activity.startActivity(new Intent(activity.activity, ListItemActivity.class).putExtra("from", 7));
        activity.activity.finish();        
    }
}
