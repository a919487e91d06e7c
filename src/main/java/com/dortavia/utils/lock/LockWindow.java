package com.dortavia.utils.lock;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

public class LockWindow {

	private Context context;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private boolean attached;
	private View view;
	
	public LockWindow(Context context) {
		this.context = context;
		initWindow();
	}
	
	private void initWindow() {
		attached = false;
		windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
	}
	
	public synchronized void show() {
		if (null != view && !attached) {
			windowManager.addView(view, layoutParams);
		}
		attached = true;
	}
	
	public synchronized void setView(View view) {
		this.view = view;
	}
	
	public synchronized void hide() {
		if (null != windowManager && attached) {
			windowManager.removeView(view);
		}
		attached = false;
	}
}
