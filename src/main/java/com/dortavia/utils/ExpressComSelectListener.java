/*
 * Maps the chosen courier position to its code in express_com_code_array and stores it on the
 * activity. The array is fetched again on every selection.
 */
package com.dortavia.utils;

import android.view.View;
import android.widget.AdapterView;

import com.app.utils.ResourceUtil;

class ExpressComSelectListener implements AdapterView.OnItemSelectedListener {
	
	final ExpressActivity activity;

	ExpressComSelectListener(ExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.companyCode = ResourceUtil.getStringArrayById(R.array.express_com_code_array)[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
