/*
 * Shows a date picker that opens on today's date and publishes the chosen date on the default
 * EventBus as a DateEvent, so any subscriber gets it without a direct reference to this dialog.
 */
package com.melvolin.washndry.Fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.DateEvent;
import com.melvolin.washndry.R;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, and DatePickerDialog expects the same range.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog =  new DatePickerDialog(getActivity(), R.style.CustomDatePickerDialogTheme,this, year, month, day);



        String dayOfTheWeeknew = (String) DateFormat.format("EEE", c.getTime());
        String daynew = (String) DateFormat.format("dd", c.getTime());
        String monthStringnew = (String) DateFormat.format("MMM", c.getTime());
        String s = (String) DateFormat.format("MM", c.getTime());
        String yearnew = (String) DateFormat.format("yyyy", c.getTime());
        // The title is built from today's date as weekday, short month name, two-digit day and
        // four-digit year, drawn in colour through an HTML font tag.
        dialog.setTitle(Html.fromHtml("<font color='#00adef'>"+dayOfTheWeeknew + ", " + monthStringnew +  " " + daynew +
                ", " + yearnew+ "</font>"));

        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Publish the chosen date
        EventBus.getDefault().post(new DateEvent(year +"-"+(month+1)+"-"+day));
        SystemLog.e("OnDateSet",day +"/"+(month+1)+"/"+year);
    }


}
