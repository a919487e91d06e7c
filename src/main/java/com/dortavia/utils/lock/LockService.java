package com.dortavia.utils.lock;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.app.utils.Logger;
import com.coolerfall.daemon.Daemon;

public class LockService extends Service {
	Intent lockIntent = null;
	KeyguardManager.KeyguardLock keyguardLock = null;
	KeyguardManager keyguardManager = null;
	private BroadcastReceiver screenOnReceiver;
	private BroadcastReceiver screenOffReceiver;
	
	public LockService() {
		super();
		screenOnReceiver = new ScreenOnReceiver(this);
		screenOffReceiver = new ScreenOffReceiver(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Daemon.run(this, LockService.class, 120);
		lockIntent = new Intent(this, LockActivity.class);
		lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			registerReceiver(screenOnReceiver, screenOnFilter);
			IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			registerReceiver(screenOffReceiver, screenOffFilter);
		} catch (Exception e) {
			Logger.error("service unregisterReceiver");
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenOnReceiver);
		unregisterReceiver(screenOffReceiver);
		Intent intent = new Intent(this, LockService.class);
		startService(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}
}
