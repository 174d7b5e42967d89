/*
 * Lets the user move an existing order's pickup and delivery slots. On view creation it posts the
 * order id to the getOrder endpoint and, from the reply, fills the two date fields and two time
 * spinners. The user edits the dates through one shared date picker and the times through the
 * spinners, and the reschedule button checks all four fields before posting the new values. The
 * requestTpe field records which call is in flight so onResponse knows which JSON shape to parse,
 * and fromDate/toDate hold the yyyy/MM/dd form that is sent while the fields show dd/MM/yyyy. A
 * successful reschedule is remembered and reported over EventBus when the fragment is destroyed.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.TimeSpinnerAdapter;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.CartEvent;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceCart;
import com.melvolin.washndry.Response.ResponceOrder;
import com.melvolin.washndry.databinding.FragmentRescheduleBinding;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own callback for Volley replies, the date picker and the time picker, so each
 * request and dialog created here reports back to this one instance.
 */
public class RescheduleFragment extends Fragment implements VolleyResponseListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private AppCompatActivity appCompatActivity;
    private FragmentRescheduleBinding binding;
    private DatePickerDialog dpdfrom;
    private TimePickerDialog dpdto;
    /**
     * Names which date field the shared date picker is filling: 1 for pickup, and any other value
     * (the listeners set 2) for delivery. Click listeners set it just before opening the dialog
     * and onDateSet reads it.
     */
    private int flag = 1;
    private TimeSpinnerAdapter pickuptimeSpinnerAdapter, deliverytimeSpinnerAdapter;
    /**
     * Set to "getorder" or "updatecart" just before each request is sent; onResponse compares it
     * case-insensitively to choose ResponceOrder or ResponceCart for parsing, so it must be set
     * before the call goes out.
     */
    private String requestTpe = "", orderID = "";
    /**
     * Position 0 is a placeholder: clickAction treats it as no choice and the selection listener
     * ignores it. The slot text is sent unchanged as pickup_time and must equal the server's
     * pickup time for a loaded order to preselect it.
     */
    private String[] arrayPickupTime = {
            "Select a Time",
            "08 am - 10 am",
            "10 am - 12 pm",
            "12 pm - 02 pm",
            "02 pm - 04 pm",
            "04 pm - 06 pm",
            "06 pm - 09 pm",
    };

    /**
     * Same placeholder rule as the pickup list but without the 08 am - 10 am slot, so the two
     * arrays are indexed differently and each spinner's position must be looked up in its own
     * array.
     */
    private String[] arrayDeliveryTime = {
            "Select a Time",
            "10 am - 12 pm",
            "12 pm - 02 pm",
            "02 pm - 04 pm",
            "04 pm - 06 pm",
            "06 pm - 09 pm",
    };
    /**
     * Set only when a reschedule reply reports result 1; read once in onDestroy.
     */
    private boolean cartUpdated = false;
    /**
     * Dates in yyyy/MM/dd form for the reschedule request, kept apart from the dd/MM/yyyy text
     * shown in the fields; they stay empty until the order loads or a date is picked.
     */
    private String fromDate = "", toDate = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Posted on every resume, not only the first, so the title is sent again whenever the
        // fragment comes back to the front.
        EventBus.getDefault().post(new TitleEvent("Reschedule Order"));
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reschedule, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("Reschedule Screen", "Init", "View", "load");
        if (getArguments() != null && getArguments().containsKey("id")) {
            orderID = getArguments().getString("id");
        }
        Calendar now = Calendar.getInstance();
        // One date picker serves both fields; its minimum date is changed before each opening, so
        // the limit left by a delivery click never carries over to a pickup pick.
        dpdfrom = DatePickerDialog.newInstance(
                RescheduleFragment.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Starts the shared picker with today as its earliest choice, matching the pickup rule.
        dpdfrom.setMinDate(cal);
        dpdto = TimePickerDialog.newInstance(
                RescheduleFragment.this,
                now.get(Calendar.HOUR_OF_DAY), // Initial hour selection
                now.get(Calendar.MINUTE), // Initial minute selection
                false // 12-hour mode
        );
        binding.editPickupDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = 1;
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // Resets the minimum to today, undoing the pickup-plus-four limit that a delivery
                // click may have left on the same dialog.
                dpdfrom.setMinDate(cal);
                fromDateDailog();
            }
        });
        binding.editDeliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delivery can only be picked after a pickup date exists, since its earliest
                // allowed day is derived from the pickup text.
                if (!TextUtils.isEmpty(binding.editPickupDate.getText().toString())) {
                    flag = 2;
                    try {
                        String dt = binding.editPickupDate.getText().toString();  // Start date
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Calendar c = Calendar.getInstance();
                        try {
                            c.setTime(sdf.parse(dt));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Delivery may not be earlier than four days after pickup. Calendar.add
                        // rolls over the month and year, so day 29 of a 30-day month plus 4 gives
                        // day 3 of the next month. If the pickup text failed to parse, the
                        // calendar is still at now, so the minimum becomes today plus four days.
                        c.add(Calendar.DATE, 4);  // number of days to add
                        dpdfrom.setMinDate(c);
                    } catch (Exception ex) {
                        SystemLog.e("Error", ex.getMessage() + "");
                    }

                    fromDateDailog();
                } else {
                    ((HomeActivity) appCompatActivity).showToast("Please Select Pickup Date", Toast.LENGTH_SHORT);
                }
            }
        });
        pickuptimeSpinnerAdapter = new TimeSpinnerAdapter(appCompatActivity, R.layout.spinnerrow, arrayPickupTime);
        deliverytimeSpinnerAdapter = new TimeSpinnerAdapter(appCompatActivity, R.layout.spinnerrow, arrayDeliveryTime);
        binding.editPickupTime.setAdapter(pickuptimeSpinnerAdapter);
        binding.editDeliveryTime.setAdapter(deliverytimeSpinnerAdapter);

        // The order is loaded only after the spinners have adapters, because the reply sets their
        // selections.
        executeServerRequest();
        binding.btnReschedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickAction();
            }
        });
        binding.editPickupTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is skipped, which also stops the setSelection(0) reset below from
                // running the check again.
                if (i != 0) {
                    // A slot that has already ended today is refused and the spinner returns to
                    // the placeholder. checkTime reads the pickup date text, so this only happens
                    // when that text is today's date.
                    if (checkTime(binding.editPickupDate.getText().toString(), binding.editPickupTime.getSelectedItem().toString())) {
                        ((HomeActivity) appCompatActivity).showToast("Please Select Future Pick Up Time", Toast.LENGTH_SHORT);
                        binding.editPickupTime.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return binding.getRoot();
    }

    private void clickAction() {
        SuperwashApplication.ReportAnalytics("Reschedule Screen", "Click", "Button", "Reschedule");
        // Checks run in field order (pickup date, pickup time, delivery date, delivery time) and
        // stop at the first one that fails, so the request is sent only when all four are filled.
        if (ValidatorCodeBase.getInstance().editTextValidator(binding.editPickupDate, getString(R.string.please_enter) +
                "Pick Up " + getString(R.string.hint_select_a_date))) {
            if (binding.editPickupTime.getSelectedItemPosition() == 0) {
                ((HomeActivity) appCompatActivity).showToast("Please Select Pick Up " + getString(R.string.hint_select_a_time), Toast.LENGTH_SHORT);
            } else if (ValidatorCodeBase.getInstance().editTextValidator(binding.editDeliveryDate, getString(R.string.please_enter) +
                    "Delivery " + getString(R.string.hint_select_a_date))) {
                if (binding.editDeliveryTime.getSelectedItemPosition() == 0) {
                    ((HomeActivity) appCompatActivity).showToast("Please Select Delivery " + getString(R.string.hint_select_a_time), Toast.LENGTH_SHORT);
                } else {
                    executeServerRequestUpdateCart();
                }
            }
        }

    }

    private void executeServerRequest() {
        requestTpe = "getorder";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        // Concatenating the empty string turns a null preference value or id into the text "null"
        // rather than putting a null into the parameter map.
        params.put("token", SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token") + "");
        params.put("id", orderID + "");
        // The reply arrives in onResponse or onError on this fragment, with requestTpe already set
        // to getorder.
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, RescheduleFragment.this, "https://service.example/orders/getOrder", params);
    }

    private void executeServerRequestUpdateCart() {
        requestTpe = "updatecart";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token") + "");
        // Dates go in the yyyy/MM/dd form kept in fromDate and toDate, not the dd/MM/yyyy text
        // shown on screen; times go as the string form of the selected spinner item.
        params.put("pickup_date", fromDate + "");
        params.put("pickup_time", binding.editPickupTime.getSelectedItem() + "");
        params.put("delivery_date", toDate + "");
        params.put("delivery_time", binding.editDeliveryTime.getSelectedItem() + "");
        params.put("id", orderID + "");
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, RescheduleFragment.this, "https://service.example/orders/rescheduleOrder", params);
    }

    /**
     * Opens the shared date picker for whichever field flag currently names.
     */
    private void fromDateDailog() {
        dpdfrom.setTitle("SELECT DATE");
        dpdfrom.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    private void toTimeDailog() {
        dpdto.setTitle("SELECT TIME");
        dpdto.show(getActivity().getFragmentManager(), "Timepickerdialog");
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        String date = hourOfDay + ":" + minute + ":" + second;
    }

    /**
     * Returns true only when date equals today's date in dd/MM/yyyy and both ends of the slot are
     * before now; any other date, a placeholder without " - ", or a parse failure returns false.
     * For example, at 11:00 today the slot 08 am - 10 am parses to 08:00 and 10:00, both earlier,
     * so it is refused, while 10 am - 12 pm ends at 12:00 and is kept.
     */
    private boolean checkTime(String date, String time) {
        boolean condition = false;
        try {
            Calendar calendarcurrent = Calendar.getInstance();
            if (time.contains(" - ") && !TextUtils.isEmpty(date)) {
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = df.format(c);
                Log.e("formattedDate", formattedDate + "   " + date);
                // Dates are compared as dd/MM/yyyy text, so the pickup field must hold exactly
                // that format for today to match.
                if (formattedDate.equalsIgnoreCase(date)) {
                    String[] times = time.split(" - ");
                    // "hh a" reads a 12-hour hour with its marker, so 09 pm becomes 21:00 on the
                    // picked day.
                    Date timeselectedfrom = new SimpleDateFormat("dd/MM/yyyy hh a").parse(date + " " + times[0]);
                    Calendar calendarselectedfrom = Calendar.getInstance();
                    calendarselectedfrom.setTime(timeselectedfrom);
                    Date timeselectedto = new SimpleDateFormat("dd/MM/yyyy hh a").parse(date + " " + times[1]);
                    Calendar calendarselectedto = Calendar.getInstance();
                    calendarselectedto.setTime(timeselectedto);
                    Date currentDate = calendarcurrent.getTime();
                    Log.e("calendarselectedfrom", "" + calendarselectedfrom.getTime());
                    Log.e("calendarselectedto", "" + calendarselectedto.getTime());
                    Log.e("currentDate", "" + currentDate.getTime());
                    // Because both the start and the end must be past, a slot that is already
                    // under way is still accepted.
                    if ((calendarselectedfrom.getTime()).before(currentDate) && (calendarselectedto.getTime()).before(currentDate)

                            ) {
                        Log.e("condtio match", "match");
                        condition = true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
        return condition;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = "You picked the following date: " + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        SystemLog.e("Date", "" + date);
        // Flag 1 fills pickup and also moves delivery; any other value fills delivery only.
        if (flag == 1) {
            binding.editPickupDate.setText((year) + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
            // monthOfYear is zero-based, hence the +1. Parsing with yyyy-MM-dd and reformatting
            // pads a single-digit day or month to two digits.
            String output = getFormattedDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd", "dd/MM/yyyy");
            binding.editPickupDate.setText(output);
            // fromDate is derived from the displayed text, so the sent value and the shown value
            // name the same day.
            fromDate = getFormattedDate(output, "dd/MM/yyyy", "yyyy/MM/dd");
            try {
                String dt = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;  // Start date
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(sdf.parse(dt));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Picking a pickup date also moves delivery to exactly four days later and updates
                // toDate, so the two dates stay four days apart unless delivery is picked
                // afterwards.
                c.add(Calendar.DATE, 4);  // number of days to add
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                String outputdate = sdf1.format(c.getTime());
                binding.editDeliveryDate.setText(outputdate);
                toDate = getFormattedDate(outputdate, "dd/MM/yyyy", "yyyy/MM/dd");
                // A slot chosen before the date is checked again, since a slot that was valid for
                // a later day may already be past once today is picked.
                if (binding.editPickupTime.getSelectedItemPosition() != 0) {
                    if (checkTime(binding.editPickupDate.getText().toString(), binding.editPickupTime.getSelectedItem().toString())) {
                        ((HomeActivity) appCompatActivity).showToast("Please Select Future Pick Up Time", Toast.LENGTH_SHORT);
                        binding.editPickupTime.setSelection(0);
                    }
                }
            } catch (Exception ex) {
                SystemLog.e("Error", ex.getMessage() + "");
            }
        } else {
            // A delivery pick changes only the delivery text and toDate; the picker's minimum
            // already keeps it at least four days after pickup.
            String output = getFormattedDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd", "dd/MM/yyyy");
            binding.editDeliveryDate.setText(output);
            toDate = getFormattedDate(output, "dd/MM/yyyy", "yyyy/MM/dd");
        }

    }


    /**
     * Re-formats a date string from currentformat to format. Unparseable input, like any other
     * exception, returns the input unchanged.
     */
    private String getFormattedDate(String currentdate, String currentformat, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(currentformat);
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(sdf.parse(currentdate));
            } catch (ParseException e) {
                e.printStackTrace();
                return currentdate;
            }
            SimpleDateFormat sdf1 = new SimpleDateFormat(format);
            currentdate = sdf1.format(c.getTime());
        } catch (Exception ex) {
            SystemLog.e("Error", ex.getMessage() + "");
        }
        return currentdate;
    }

    @Override
    public void onError(String message) {
        // The loader is dismissed and the failure told, even after the fragment has left the
        // screen.
        ((HomeActivity) appCompatActivity).dismissLoader();
        ((HomeActivity) appCompatActivity).showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroy() {
        // Posted at most once per fragment lifetime, however many reschedules succeeded, and only
        // if at least one did.
        if (cartUpdated) {
            EventBus.getDefault().post(new CartEvent(0));

        }

        super.onDestroy();
    }

    @Override
    public void onResponse(Object response) {
        // A reply arriving after the fragment has left the screen only dismisses the loader.
        ((HomeActivity) appCompatActivity).dismissLoader();
        if (isVisible()) {
            try {
                // The two branches are separate ifs, but only one can match because requestTpe
                // holds a single value.
                if (requestTpe.equalsIgnoreCase("getorder")) {
                    ResponceOrder volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceOrder.class);

                    if (volly_response.getResult() == 1) {
                        if (volly_response.getResponcedetails() != null) {
                            // The server sends yyyy-MM-dd; the fields get dd/MM/yyyy, the form
                            // that checkTime and the delivery listener parse.
                            binding.editPickupDate.setText(getFormattedDate(volly_response.getResponcedetails().getPickupdate(), "yyyy-MM-dd", "dd/MM/yyyy"));
                            // The server's time string is matched exactly, case included, against
                            // the array entries to find the spinner position.
                            binding.editPickupTime.setSelection(Arrays.asList(arrayPickupTime).indexOf(volly_response.getResponcedetails().getPickuptime()));
                            binding.editDeliveryDate.setText(getFormattedDate(volly_response.getResponcedetails().getDeliverydate(), "yyyy-MM-dd", "dd/MM/yyyy"));
                            binding.editDeliveryTime.setSelection(Arrays.asList(arrayDeliveryTime).indexOf(volly_response.getResponcedetails().getDeliverytime()));
                            try {
                                // Loaded dates are also stored in yyyy/MM/dd, so the order can be
                                // rescheduled without picking new dates.
                                fromDate = getFormattedDate(volly_response.getResponcedetails().getPickupdate(), "yyyy-MM-dd", "yyyy/MM/dd");
                                toDate = getFormattedDate(volly_response.getResponcedetails().getDeliverydate(), "yyyy-MM-dd", "yyyy/MM/dd");
                            } catch (Exception ex) {
                                SystemLog.e("Error", ex.getMessage() + "");
                            }
                        }
                    } else {
                        ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
                if (requestTpe.equalsIgnoreCase("updatecart")) {
                    ResponceCart volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCart.class);
                    if (volly_response.getResult() == 1) {
                        // Only a result of 1 marks the cart as changed; in either case the
                        // server's message is shown.
                        cartUpdated = true;
                        ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    }

                }
            } catch (Exception ex) {
                SystemLog.e("ERROR", ex.getMessage() + "");
            }
        }
    }
}
