/*
 * Does the same for the target spinner: each selection sets toCode and stores the matching name
 * under currencytoname.
 */
package com.dortavia.utils;

import android.view.View;
import android.widget.AdapterView;

import com.app.utils.PrefsUtil;

class CurrencyToSelectListener implements AdapterView.OnItemSelectedListener {
	
	final CurrencyActivity activity;

	CurrencyToSelectListener(CurrencyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.toCode = activity.currencyCodes[position];
		PrefsUtil.putValue(activity.activity, "currencytoname", activity.currencyNames[position]);
	}

	/**
	 * An empty selection is ignored, so the last chosen code stays in effect.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
