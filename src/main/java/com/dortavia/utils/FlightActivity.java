/*
 * Deprecated form for a flight number and a departure date. After the views are bound,
 * bindListeners sets startDate to today, shows it, and starts the date picker on today with a
 * listener that can update it. The submit listener reads flightInput and startDate.
 */
package com.dortavia.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

@Deprecated
public class FlightActivity extends TitleActivity {
	
	Activity activity;
	
	private TextView finishButton;
	
	EditText flightInput;
	
	TextView dateView;
	
	private DatePicker datePicker;
	
	String startDate;
	
	/**
	 * Values below 10 get a leading zero: 3 gives "03", and 12 stays "12".
	 */
	final String padTwoDigits(int digit) {
		return (digit < 10) ? "0" + digit : "" + digit;
	}
	
	private void bindViews() {
		finishButton = (TextView)findViewById(R.id.tvFlightFinish);
		flightInput = (EditText)findViewById(R.id.editFlightNo);
		dateView = (TextView)findViewById(R.id.showStartDate);
		datePicker = (DatePicker)findViewById(R.id.dateStartDate);
	}
	
	private void initData() {
		setTitle(R.string.title_flight);
	}
	
	private void bindListeners() {
		finishButton.setOnClickListener(new FlightSubmitClickListener(this));
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH), day = c.get(Calendar.DAY_OF_MONTH);
		// Calendar months count from 0, so month+1 is padded while the day is not; month 0 and day
		// 5 give ".../01/5".
		startDate = "" + year + "/" + padTwoDigits(month+1) + "/" + day;
		dateView.setText(startDate);
		datePicker.init(year, month, day, new FlightDateListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight);
		activity = this;
		bindViews();
		initData();
		bindListeners();
	}
}
