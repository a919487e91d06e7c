/*
 * Checks the tracking number, then records index 4, saves the courier code and number to
 * preferences, opens the item list with from=4 and closes the form. A blank or whitespace-only
 * number only shows a toast.
 */
package com.dortavia.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.utils.LotteryIndexUtil;
import com.app.utils.PrefsUtil;
import com.app.utils.ToastUtil;

class ExpressSubmitClickListener implements View.OnClickListener {
	
	final ExpressActivity activity;

	ExpressSubmitClickListener(ExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String expressNo = activity.numberInput.getText().toString().trim();
		if (TextUtils.isEmpty(expressNo)) {
			ToastUtil.showToast(activity.activity, "您还未输入快递单号");
		} else {
			LotteryIndexUtil.addIndex(activity.activity, 4);
			PrefsUtil.putValue(activity.activity, "expresscom", activity.companyCode);
			PrefsUtil.putValue(activity.activity, "expressno", expressNo);
			// The list's onNewIntent reads the from extra and marks the matching row as added.
			activity.activity.startActivity(new Intent(activity.activity, ListItemActivity.class).putExtra("from", 4));
			activity.activity.finish();
		}
	}

}
