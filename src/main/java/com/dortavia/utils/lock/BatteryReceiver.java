package com.dortavia.utils.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.dortavia.utils.R;

class BatteryReceiver extends BroadcastReceiver {
	final LockActivity activity;

	BatteryReceiver(LockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent batteryIntent) {
		int status = batteryIntent.getIntExtra("status", -1);  
        
        switch (status) {  
        default:  
        	activity.chargeText.setText(R.string.text_battery_status_unknown);  
            break;  
        case BatteryManager.BATTERY_STATUS_CHARGING:  
            int level = batteryIntent.getIntExtra("level", -1);  
            int scale = batteryIntent.getIntExtra("scale", -1);  
            activity.chargeText.setText(String.format(context.getResources().getString(R.string.text_battery_status_charging), (level * 100 / scale) + "%"));
            break;  
        case BatteryManager.BATTERY_STATUS_DISCHARGING:
            level = batteryIntent.getIntExtra("level", -1);  
            scale = batteryIntent.getIntExtra("scale", -1);  
            activity.chargeText.setText(String.format(context.getResources().getString(R.string.text_battery_status_discharging), (level * 100 / scale) + "%"));
            break;  
        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
        	activity.chargeText.setText(R.string.text_battery_status_not_charging);  
            break;  
        case BatteryManager.BATTERY_STATUS_FULL:
        	activity.chargeText.setText(R.string.text_battery_status_full);  
            break;  
        }  
	}
}
