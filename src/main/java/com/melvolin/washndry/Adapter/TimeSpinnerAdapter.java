package com.melvolin.washndry.Adapter;

import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;

/**
 * Time slots for the pickup and delivery spinners. The row layout's root is a TextView, so
 * ArrayAdapter shows each slot in it as is, in the spinner and in its drop-down.
 */
public class TimeSpinnerAdapter extends ArrayAdapter<String> {

    public TimeSpinnerAdapter(AppCompatActivity activity, int resource, String[] times) {
        super(activity, resource, times);
    }
}
