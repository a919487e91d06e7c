/*
 * Form for a traffic-violation lookup, with a region spinner, a vehicle-type spinner and fields
 * for plate, engine number and VIN. onCreate binds the views, then initData seeds preference
 * defaults and fills both spinners, then the listeners are attached. Each listener receives this
 * activity and can reach the package-private input fields.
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

public class IllegalActivity extends TitleActivity {
	
	Activity activity;
	
	private TextView finishButton;
	
	private Spinner orgSpinner;
	
	private Spinner typeSpinner;
	
	EditText plateInput;
	
	/**
	 * engineInput and vinInput are package-private, so classes in this package, such as the
	 * listeners created below, can read them.
	 */
	EditText engineInput;
	
	EditText vinInput;
	
	private void bindViews() {
		finishButton = (TextView)findViewById(R.id.tvIllegalFinish);
		orgSpinner = (Spinner)findViewById(R.id.spinnerIllegalLP);
		typeSpinner = (Spinner)findViewById(R.id.spinnerIllegalVT);
		plateInput = (EditText)findViewById(R.id.editIllegalLP);
		engineInput = (EditText)findViewById(R.id.editIllegalEN);
		vinInput = (EditText)findViewById(R.id.editIllegalVIN);
	}
	
	private void initData() {
		setTitle(R.string.title_illegal);
		// These defaults are written before any selection, so the preferences hold a plate prefix,
		// a region and a vehicle type even if the user never touches the spinners.
		PrefsUtil.putValue(activity, "licenseplateprefix", "沪");
		PrefsUtil.putValue(activity, "carorg", "shanghai");
		PrefsUtil.putValue(activity, "vehicletype", "02");
		// Spinner entries come from carorg_array and vehicle_type_array; the defaults above are
		// stored separately from these arrays.
		ArrayAdapter<String> orgAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, ResourceUtil.getStringArrayById(R.array.carorg_array));
		orgSpinner.setAdapter(orgAdapter);
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, ResourceUtil.getStringArrayById(R.array.vehicle_type_array));
		typeSpinner.setAdapter(typeAdapter);
	}
	
	private void bindListeners() {
		finishButton.setOnClickListener(new IllegalSubmitListener(this));
		orgSpinner.setOnItemSelectedListener(new CarOrgSelectListener(this));
		typeSpinner.setOnItemSelectedListener(new VehicleTypeSelectListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illegal);
		activity = this;
		bindViews();
		initData();
		bindListeners();
	}
}
