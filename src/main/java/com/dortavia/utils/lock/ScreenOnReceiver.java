package com.dortavia.utils.lock;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.utils.Logger;
import com.dortavia.utils.api.AppServerReports;

class ScreenOnReceiver extends BroadcastReceiver {
	final LockService service;

	ScreenOnReceiver(LockService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent screenOnIntent) {
		Logger.debug("action=" + screenOnIntent.getAction());
		if (screenOnIntent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			service.keyguardManager = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);
			service.keyguardLock = service.keyguardManager
					.newKeyguardLock("");
			service.keyguardLock.disableKeyguard();
			AppServerReports.reportUse(service);
		}
	}
}
