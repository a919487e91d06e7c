/*
 * Screen for tracking a parcel: the user picks a courier from a spinner and types a tracking
 * number. Views are bound first, then the spinner is filled, then the listeners are attached. The
 * submit listener reads numberInput and companyCode, and the courier listener updates companyCode.
 */
package com.dortavia.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.utils.ResourceUtil;

public class ExpressActivity extends TitleActivity {
	
	Activity activity;
	
	private TextView finishButton;
	
	private Spinner companySpinner;
	
	EditText numberInput;
	
	/**
	 * This courier code is used until the spinner reports a selection.
	 */
	String companyCode = "sf";
	
	private void bindViews() {
		finishButton = (TextView)findViewById(R.id.tvExpressFinish);
		companySpinner = (Spinner)findViewById(R.id.spinnerExpressCom);
		numberInput = (EditText)findViewById(R.id.editExpressNo);
	}
	
	private void initData() {
		setTitle(R.string.title_express);
		// The spinner shows names from express_com_array; the selection listener looks up codes by
		// position in a separate array.
		ArrayAdapter<String> comAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, ResourceUtil.getStringArrayById(R.array.express_com_array));
		companySpinner.setAdapter(comAdapter);
	}
	
	private void bindListeners() {
		finishButton.setOnClickListener(new ExpressSubmitClickListener(this));
		companySpinner.setOnItemSelectedListener(new ExpressComSelectListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express);
		activity = this;
		bindViews();
		initData();
		bindListeners();
	}
}
