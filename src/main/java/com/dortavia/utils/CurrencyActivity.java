/*
 * Screen where the user picks a source and a target currency and enters an amount to convert.
 * onCreate binds the views, then initData fills both spinners from the same name array and stores
 * default names, then bindListeners attaches the handlers. This order matters because initData
 * needs the views, and the listeners index currencyNames and currencyCodes, which initData loads.
 * The package-private fields are read and written by separate listener classes that hold a
 * reference to this activity.
 */
package com.dortavia.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.utils.PrefsUtil;
import com.app.utils.ResourceUtil;

public class CurrencyActivity extends TitleActivity {
	
	Activity activity;
	
	private TextView finishButton;
	
	EditText amountInput;
	
	private Spinner fromSpinner;
	
	private Spinner toSpinner;
	
	String[] currencyNames;
	
	String[] currencyCodes;
	
	String fromCode;
	
	String toCode;
	
	private void bindViews() {
		finishButton = (TextView)findViewById(R.id.tvCurrencyFinish);
		amountInput = (EditText)findViewById(R.id.editAmount);
		fromSpinner = (Spinner)findViewById(R.id.spinnerFrom);
		toSpinner = (Spinner)findViewById(R.id.spinnerTo);
	}
	
	private void initData() {
		setTitle(R.string.title_currency);
		fromCode = "CNY";
		toCode = "USD";
		currencyNames = ResourceUtil.getStringArrayById(R.array.currency_array);
		currencyCodes = ResourceUtil.getStringArrayById(R.array.currency_code_array);
		// The names at index 0 and index 1 are stored to match the spinners' initial selections.
		// The from spinner stays at position 0, and the to spinner is set to position 1 below.
		PrefsUtil.putValue(activity, "currencyfromname", currencyNames[0]);
		PrefsUtil.putValue(activity, "currencytoname", currencyNames[1]);
		ArrayAdapter<String> fromAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, currencyNames);
		fromSpinner.setAdapter(fromAdapter);
		ArrayAdapter<String> toAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, currencyNames);
		toSpinner.setAdapter(toAdapter);
		toSpinner.setSelection(1, true);
	}
	
	private void bindListeners() {
		finishButton.setOnClickListener(new CurrencyConvertClickListener(this));
		fromSpinner.setOnItemSelectedListener(new CurrencyFromSelectListener(this));
		toSpinner.setOnItemSelectedListener(new CurrencyToSelectListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_currency);
		activity = this;
		bindViews();
		initData();
		bindListeners();
	}
}
