package com.dortavia.utils.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.utils.Logger;

class ScreenOffReceiver extends BroadcastReceiver {
	final LockService service;

	ScreenOffReceiver(LockService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent screenOffIntent) {
		Logger.debug("action=" + screenOffIntent.getAction());
		if (screenOffIntent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			service.startActivity(service.lockIntent);
		}
	}
}
