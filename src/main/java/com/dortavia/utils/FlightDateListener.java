/*
 * Keeps FlightActivity's start date in step with its date picker, rebuilding the text and showing
 * it in dateView.
 */
package com.dortavia.utils;

import android.widget.DatePicker;

class FlightDateListener implements DatePicker.OnDateChangedListener
{
    final FlightActivity activity;
    
    FlightDateListener(FlightActivity act)
    {
        activity = act;
    }

    @Override
    public void onDateChanged(DatePicker picker, int year, int month,
            int day)
    {
        // DatePicker reports months counting from 0, so month + 1 gives the calendar month; the
        // result reads year/month/day, with month and day passed through padTwoDigits.
        activity.startDate = year + "/" + activity.padTwoDigits(month + 1) + "/" + activity.padTwoDigits(day);
        activity.dateView.setText(activity.startDate);
    }
}
