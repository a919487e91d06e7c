/*
 * Form for adding a stock: a market spinner with two fixed entries and a code field. Views are
 * bound, the spinner is filled, then the listeners are attached. The submit and market listeners
 * receive this activity and can reach codeInput and marketCode.
 */
package com.dortavia.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class StockActivity extends TitleActivity {
	
	Activity activity;
	
	private TextView finishButton;
	
	private Spinner marketSpinner;
	
	EditText codeInput;
	
	/**
	 * Used as the market code until the selection listener changes it.
	 */
	String marketCode = "sz";
	
	private void bindViews() {
		finishButton = (TextView)findViewById(R.id.tvStockFinish);
		marketSpinner = (Spinner)findViewById(R.id.spinnerStockAdd);
		codeInput = (EditText) findViewById(R.id.editStockCode);
	}
	
	private void initData() {
		setTitle(R.string.title_stock);
		ArrayAdapter<String> marketAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, new String[] {"深圳", "上海"});
		marketSpinner.setAdapter(marketAdapter);
	}
	
	private void bindListeners() {
		finishButton.setOnClickListener(new StockSubmitListener(this));
		marketSpinner.setOnItemSelectedListener(new StockMarketSelectListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock);
		activity = this;
		bindViews();
		initData();
		bindListeners();
	}
}
