/*
 * Base for screens with a custom title bar. Both setTitle overloads also write the title into the
 * tvTitle view, so the content view holding tvTitle must be set first. goBack passes a view click
 * on to onBackPressed.
 */
package com.dortavia.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class TitleActivity extends Activity {
	
	public void goBack(View view) {
		onBackPressed();
	}
	
	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		((TextView)findViewById(R.id.tvTitle)).setText(titleId);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		((TextView)findViewById(R.id.tvTitle)).setText(title);
	}
}
