/*
 * Checks the flight number, then records index 3, saves the number and startDate to preferences,
 * opens the item list with from=3 and closes the form.
 */
package com.dortavia.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.utils.LotteryIndexUtil;
import com.app.utils.PrefsUtil;
import com.app.utils.ToastUtil;

import java.util.Locale;

class FlightSubmitClickListener implements View.OnClickListener {
	
	final FlightActivity activity;

	FlightSubmitClickListener(FlightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The number is trimmed and upper-cased with a fixed locale, so "ab12" is saved as "AB12"
		// whatever the device language.
		String flightNo = activity.flightInput.getText().toString().trim().toUpperCase(Locale.US);
		if (TextUtils.isEmpty(flightNo)) {
			ToastUtil.showToast(activity.activity, "您还未输入航班号");
		} else {
			LotteryIndexUtil.addIndex(activity.activity, 3);
			PrefsUtil.putValue(activity.activity, "flightno", flightNo);
			PrefsUtil.putValue(activity.activity, "startdate", activity.startDate);
			activity.activity.startActivity(new Intent(activity.activity, ListItemActivity.class).putExtra("from", 3));
			activity.activity.finish();
		}
	}

}
