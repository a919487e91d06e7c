/*
 * Click handler for the conversion screen's finish button. A blank amount only shows a toast.
 * Otherwise it records index 5, saves the amount and both currency codes to preferences, opens the
 * item list with from=5 and closes the screen.
 */
package com.dortavia.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.utils.LotteryIndexUtil;
import com.app.utils.PrefsUtil;
import com.app.utils.ToastUtil;

class CurrencyConvertClickListener implements View.OnClickListener {
	
	final CurrencyActivity activity;

	CurrencyConvertClickListener(CurrencyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Because the text is trimmed, input made only of spaces counts as empty.
		String amount = activity.amountInput.getText().toString().trim();
		if (TextUtils.isEmpty(amount)) {
			ToastUtil.showToast(activity.activity, "您还未输入转换金额");
		} else {
			LotteryIndexUtil.addIndex(activity.activity, 5);
			PrefsUtil.putValue(activity.activity, "currencyamount", amount);
			PrefsUtil.putValue(activity.activity, "currencyfrom", activity.fromCode);
			PrefsUtil.putValue(activity.activity, "currencyto", activity.toCode);
			activity.activity.startActivity(new Intent(activity.activity, ListItemActivity.class).putExtra("from", 5));
			activity.activity.finish();
		}
	}

}
