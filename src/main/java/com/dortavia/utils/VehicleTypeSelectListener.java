/*
 * Saves the code for the chosen vehicle type as the "vehicletype" preference each time the spinner
 * selection on IllegalActivity changes.
 */
package com.dortavia.utils;

import android.view.View;
import android.widget.AdapterView;

import com.app.utils.PrefsUtil;
import com.app.utils.ResourceUtil;

class VehicleTypeSelectListener implements AdapterView.OnItemSelectedListener
{
    final IllegalActivity activity;
    
    VehicleTypeSelectListener(IllegalActivity act)
    {
        activity = act;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
            long id)
    {
        // The spinner position indexes the code array directly, so the array must line up with the
        // spinner's entries; for example, position 1 stores the second code.
        PrefsUtil.putValue(activity.activity, "vehicletype",
                ResourceUtil.getStringArrayById(R.array.vehicle_type_code_array)[position]);
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
    }
}
