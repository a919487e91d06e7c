/*
 * Keeps the source currency in step with its spinner: the selected position picks both the code
 * and the display name.
 */
package com.dortavia.utils;

import android.view.View;
import android.widget.AdapterView;

import com.app.utils.PrefsUtil;

class CurrencyFromSelectListener implements AdapterView.OnItemSelectedListener {
	
	final CurrencyActivity activity;

	CurrencyFromSelectListener(CurrencyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// currencyCodes and currencyNames must be parallel arrays that share spinner positions, so
		// the same index yields a matching code and name.
		activity.fromCode = activity.currencyCodes[position];
		PrefsUtil.putValue(activity.activity, "currencyfromname", activity.currencyNames[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
