package com.dortavia.utils.lock;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LockReceiver extends BroadcastReceiver {
	private KeyguardManager.KeyguardLock keyguardLock;
	private KeyguardManager keyguardManager = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			// 键盘锁管理器对象  
			keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);  
			// 初始化一个键盘锁对象  
			keyguardLock = keyguardManager.newKeyguardLock("");  
			// 解除系统锁屏 
			keyguardLock.disableKeyguard();
			Intent activityIntent = new Intent(context, LockActivity.class);
	        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(activityIntent);
		} else {
			context.startService(new Intent(context, LockService.class));
		}
	}

}
