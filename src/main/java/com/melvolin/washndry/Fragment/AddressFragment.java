/*
 * Shows a form where the user enters a named address, picks state and city from server lists,
 * chooses pickup and delivery dates with time slots and an address type, and posts the address to
 * the server. On view creation it wires the input listeners, fills the two time-slot spinners from
 * fixed arrays and asks the server for states. The state reply fills the state spinner and then
 * triggers the city request. All three network calls report back to this one listener, so the
 * requestTpe field records which call is outstanding and onResponse parses the reply by that
 * value. A successful address post replaces this screen with WashScheduleFragment.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.TimeSpinnerAdapter;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceCommon;
import com.melvolin.washndry.databinding.FragmentAddressBinding;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Volley listener for each request it sends and as the callback for both picker
 * dialogs, so replies and picked dates come back to this class.
 */
public class AddressFragment extends Fragment implements VolleyResponseListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private FragmentAddressBinding binding;
    private AppCompatActivity appCompatActivity;
    /**
     * Tells which date field the shared date dialog fills: 1 means pickup, any other value means
     * delivery. It is set by the date field's click just before the dialog opens.
     */
    private int flag = 1;
    /**
     * addressType stays empty until a type button is pressed, then holds "0", "1" or "2"; the
     * submit check rejects the empty value. requestTpe names the request last sent: "address",
     * "city" or "state".
     */
    private String addressType = "", requestTpe = "";
    /**
     * One date dialog serves both date fields.
     */
    private DatePickerDialog dpdfrom;
    private TimePickerDialog dpdto;
    /**
     * City names and their ids are parallel lists: the name at index i belongs to the id at index
     * i, and index 0 in each holds a placeholder. The state lists follow the same rule.
     */
    private ArrayList<String> arraycity = new ArrayList<String>();
    private ArrayList<String> arraystate = new ArrayList<String>();
    private ArrayList<String> arraycityid = new ArrayList<String>();
    private ArrayList<String> arraystateid = new ArrayList<String>();

    private TimeSpinnerAdapter pickuptimeSpinnerAdapter;
    private TimeSpinnerAdapter deliverytimeSpinnerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        // Posts the screen title as a TitleEvent each time the fragment returns to the front,
        // before the superclass call.
        EventBus.getDefault().post(new TitleEvent("Add Address"));
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the caller attaches the returned root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address, null, false);
        // The host is cast to AppCompatActivity here and to HomeActivity wherever a toast or
        // loader is shown, so this fragment expects to sit inside HomeActivity.
        appCompatActivity = (AppCompatActivity) getActivity();

        SuperwashApplication.ReportAnalytics("Address Screen", "Init", "View", "load");
        binding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: customer, flat, street, pincode, contact number,
                // city, state, pickup date, pickup slot, delivery date, delivery slot, address
                // type. Each check runs only when every earlier one has passed, and the request is
                // sent only when all pass.
                if (ValidatorCodeBase.getInstance().editTextValidator(binding.editCustomer, getString(R.string.please_enter) + getString(R.string.hint_customer))) {
                    if (ValidatorCodeBase.getInstance().editTextValidator(binding.editFlat, getString(R.string.please_enter) + getString(R.string.hint_flat_house_no_floor_building))) {
                        if (ValidatorCodeBase.getInstance().editTextValidator(binding.editStreet, getString(R.string.please_enter) + getString(R.string.hint_colony_street_locality))) {
                            // The landmark is optional, so it is not checked.
                                if (ValidatorCodeBase.getInstance().editTextValidator(binding.editPincode, getString(R.string.please_enter) + getString(R.string.hint_pincode))) {
                                    if (ValidatorCodeBase.getInstance().editTextValidator(binding.editContactNo, getString(R.string.please_enter) + getString(R.string.hint_contactno))) {
                                        // Position 0 of the city and state spinners is the
                                        // placeholder row, so it counts as nothing chosen.
                                        if (binding.editCity.getSelectedItemPosition() == 0) {
                                            ((HomeActivity) appCompatActivity).showToast("Please Select City", Toast.LENGTH_SHORT);
                                        } else if (binding.editState.getSelectedItemPosition() == 0) {
                                            ((HomeActivity) appCompatActivity).showToast("Please Select State", Toast.LENGTH_SHORT);
                                        } else {
                                            if (ValidatorCodeBase.getInstance().editTextValidator(binding.editPickupDate, getString(R.string.please_enter) + "Pick Up " + getString(R.string.hint_select_a_date))) {
                                                // Position 0 is the "Select a Time" placeholder.
                                                if (binding.editPickupTime.getSelectedItemPosition() == 0) {
                                                    ((HomeActivity) appCompatActivity).showToast("Please Select Pick Up " + getString(R.string.hint_select_a_time), Toast.LENGTH_SHORT);
                                                } else {
                                                    if (ValidatorCodeBase.getInstance().editTextValidator(binding.editDeliveryDate, getString(R.string.please_enter) + "Delivery " + getString(R.string.hint_select_a_date))) {
                                                        if (binding.editDeliveryTime.getSelectedItemPosition() == 0) {
                                                            ((HomeActivity) appCompatActivity).showToast("Please Select Delivery " + getString(R.string.hint_select_a_time), Toast.LENGTH_SHORT);
                                                        } else {
                                                            if (TextUtils.isEmpty(addressType)) {
                                                                ((HomeActivity) appCompatActivity).showToast("Please Select Address Type", Toast.LENGTH_SHORT);
                                                            } else {
                                                                // The next step follows in onResponse under the
                                                                // "address" case.
                                                                executeServerRequest();
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        });
        binding.btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type button stores its code, clears the highlight from all three buttons
                // and then highlights itself, so only the last one pressed shows as chosen.
                addressType = "0";
                clearSelector();
                setSelector(binding.btnHome);
            }
        });
        binding.btnOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressType = "1";
                clearSelector();
                setSelector(binding.btnOffice);
            }
        });
        binding.btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressType = "2";
                clearSelector();
                setSelector(binding.btnOther);
            }
        });
        // Both dialogs open on the current date and time.
        Calendar now = Calendar.getInstance();

        dpdfrom = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // The final false asks for 12-hour time rather than 24-hour time.
        dpdto = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        binding.editPickupDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag must be set before the dialog opens, because onDateSet reads it to choose
                // the target field.
                flag = 1;
                fromDateDailog();
            }
        });
        binding.editDeliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                fromDateDailog();
            }
        });
        // The slot arrays are field initialisers, so they are already filled when this runs even
        // though they are declared at the end of the class.
        pickuptimeSpinnerAdapter = new TimeSpinnerAdapter(appCompatActivity, R.layout.spinnerrow, arrayPickupTime);
        deliverytimeSpinnerAdapter = new TimeSpinnerAdapter(appCompatActivity, R.layout.spinnerrow, arrayDeliveryTime);
        binding.editPickupTime.setAdapter(pickuptimeSpinnerAdapter);
        binding.editDeliveryTime.setAdapter(deliverytimeSpinnerAdapter);

        // Only the state list is requested here; the city list is requested from onResponse after
        // the states arrive.
        executeServerRequestState();
        binding.editPickupTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A slot for today that has already ended is undone: a toast asks for a future
                // time and the spinner returns to the placeholder. Setting position 0 reaches this
                // listener again, and the position check ignores it.
                if (position != 0) {
                    if (checkTime(binding.editPickupDate.getText().toString(), binding.editPickupTime.getSelectedItem().toString())) {
                        ((HomeActivity) appCompatActivity).showToast("Please Select Future Pick Up Time", Toast.LENGTH_SHORT);
                        binding.editPickupTime.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return binding.getRoot();
    }

    /**
     * Returns true only when selectedDate is today's date in dd/MM/yyyy form and both ends of the
     * slot are earlier than now. An empty date, a text without " - " such as the placeholder, or a
     * parse failure returns false. Example: for "2 pm - 4 pm" on today's date, at 5 pm both ends
     * have passed, so the result is true; at 3 pm the end is still ahead, so the result is false
     * and the slot is kept.
     */
    private boolean checkTime(String selectedDate, String selectedTime) {
        boolean condition = false;
        try {
            Calendar calendarcurrent = Calendar.getInstance();
            if (selectedTime.contains(" - ") && !TextUtils.isEmpty(selectedDate)) {
                Date c = Calendar.getInstance().getTime();

                // Today's date in the same pattern onDateSet writes for pickup, so a plain string
                // compare tells whether the picked date is today; a date written in any other form
                // does not match.
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = df.format(c);
                Log.e("formattedDate", formattedDate + "   " + selectedDate);
                if (formattedDate.equalsIgnoreCase(selectedDate)) {
                    // Each half of the slot is parsed with the selected date prepended, using hh a
                    // for the hour and the am/pm marker.
                    String[] selectedTimeSplit = selectedTime.split(" - ");
                    Date timeselectedfrom = new SimpleDateFormat("dd/MM/yyyy hh a").parse(selectedDate + " " + selectedTimeSplit[0]);
                    Calendar calendarselectedfrom = Calendar.getInstance();
                    calendarselectedfrom.setTime(timeselectedfrom);
                    Date timeselectedto = new SimpleDateFormat("dd/MM/yyyy hh a").parse(selectedDate + " " + selectedTimeSplit[1]);
                    Calendar calendarselectedto = Calendar.getInstance();
                    calendarselectedto.setTime(timeselectedto);
                    Date currentDate = calendarcurrent.getTime();
                    Log.e("calendarselectedfrom", "" + calendarselectedfrom.getTime());
                    Log.e("calendarselectedto", "" + calendarselectedto.getTime());
                    Log.e("currentDate", "" + currentDate.getTime());
                    // A slot already under way is accepted, because its end is not yet before now.
                    if (calendarselectedfrom.getTime().before(currentDate) && calendarselectedto.getTime().before(currentDate)) {
                        Log.e("condtio match", "match");
                        condition = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing error is logged and the method falls through to return false, so the
            // slot is accepted.
            Log.e("Error", e.getMessage());
        }

        return condition;
    }

    /**
     * Resets all three type buttons to the unselected background; setSelector then marks the
     * chosen one.
     */
    private void clearSelector() {
        binding.btnHome.setBackgroundResource(R.drawable.rounded_corner_edittext);
        binding.btnOffice.setBackgroundResource(R.drawable.rounded_corner_edittext);
        binding.btnOther.setBackgroundResource(R.drawable.rounded_corner_edittext);
    }

    private void setSelector(Button button) {
        button.setBackgroundResource(R.drawable.rounded_corner_selected);
    }

    /**
     * Shown through the activity's framework FragmentManager, not the support manager used for
     * switching fragments.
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
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only used for the log line below.
        String date = "You picked the following date: " + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        SystemLog.e("Date", "" + date);
        // flag 1 means the pickup field.
        if (flag == 1) {
            // Written as dd/MM/yyyy, the form checkTime compares with today. monthOfYear is
            // zero-based, so 0 is written as 1.
            binding.editPickupDate.setText(String.format("%02d/%02d/%d", dayOfMonth, monthOfYear + 1, year));
            // A new pickup date can turn an already chosen slot into a past one, so the slot check
            // runs again and clears the slot if it has ended.
            if (binding.editPickupTime.getSelectedItemPosition() != 0) {
                if (checkTime(binding.editPickupDate.getText().toString(), binding.editPickupTime.getSelectedItem().toString())) {
                    ((HomeActivity) appCompatActivity).showToast("Please Select Future Pick Up Time", Toast.LENGTH_SHORT);
                    binding.editPickupTime.setSelection(0);
                }
            }
        } else {
            // Written year first without zero padding: day 5 with monthOfYear 2 becomes the year
            // followed by /3/5. This field is not passed to checkTime.
            binding.editDeliveryDate.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
        }
    }

    /**
     * Collects the form into POST parameters and sends them.
     */
    private void executeServerRequest() {
        // Set before sending so that onResponse reads the reply as an address result.
        requestTpe = "address";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        // Each value is prefixed with an empty string, so a null value becomes the text "null"
        // rather than a null entry.
        params.put("flat_no", "" + binding.editFlat.getText().toString());
        params.put("locality", "" + binding.editStreet.getText().toString());
        params.put("landmark", "" + binding.editLandmark.getText().toString());
        params.put("name", "" + binding.editCustomer.getText().toString());
        params.put("address_type", "" + addressType);
        // The chosen spinner label is looked up in the name list and the id at the same index is
        // sent. Validation has ruled out position 0, so the selected row is a real entry; if two
        // names are equal, indexOf returns the first, so that entry's id is used.
        params.put("city_id", "" + arraycityid.get(arraycity.indexOf(binding.editCity.getSelectedItem())));
        params.put("state_id", "" + arraystateid.get(arraystate.indexOf(binding.editState.getSelectedItem())));
        // The stored session token is sent with each request.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/addresses/add", params);
    }

    /**
     * Asks for the city list; requestTpe tells onResponse to fill the city spinner.
     */
    private void executeServerRequestCity() {
        requestTpe = "city";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/cities/getList", params);
    }

    /**
     * Asks for the state list; the reply fills the state spinner and then starts the city request.
     */
    private void executeServerRequestState() {
        requestTpe = "state";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/states/getList", params);
    }

    @Override
    public void onResponse(Object response) {
        // Replies that arrive while the fragment is not visible are ignored, and the loader is not
        // dismissed for them.
        if (this.isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();

            try {
                // The reply is parsed according to the request last sent.
                if (requestTpe.equalsIgnoreCase("address")) {
                    // Parsed with the shared Gson instance. The message is shown whatever the
                    // result, and only result 1 moves on to WashScheduleFragment.
                    ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    if (volly_response.getResult() == 1) {
                        ApplicationCodeBase.getInstance().switchContent(new WashScheduleFragment(), appCompatActivity.getSupportFragmentManager());
                    }
                } else if (requestTpe.equalsIgnoreCase("city")) {
                    String jsonData = "" + response;
                    // cityList is a JSON object whose keys are city ids and whose values are the
                    // names shown in the spinner. Both lists are cleared and reseeded with their
                    // placeholder at index 0 first, so ids stay aligned with names and a repeated
                    // reply replaces the old entries instead of adding to them.
                    JSONObject jsonObject = new JSONObject(jsonData).getJSONObject("cityList");
                    Iterator<String> iter = jsonObject.keys();
                    arraycity.clear();
                    arraycityid.clear();
                    arraycity.add("Town / City");
                    arraycityid.add("CityID");
                    while (iter.hasNext()) {
                        String key = iter.next();
                        // A JSONException on one key skips only that key. A value that is not a
                        // string fails the cast and leaves through the outer catch, so setAdapter
                        // below is not reached.
                        try {
                            Object value = jsonObject.get(key);
                            arraycity.add((String) value);
                            arraycityid.add(key);
                        } catch (JSONException e) {
                        }
                    }
                    // A new adapter is built on the refilled list each time.
                    binding.editCity.setAdapter(new ArrayAdapter(appCompatActivity, R.layout.spinner_row, arraycity));

                } else if (requestTpe.equalsIgnoreCase("state")) {
                    String jsonData = "" + response;
                    // stateList has the same shape as cityList: ids as keys and names as values.
                    JSONObject jsonObject = new JSONObject(jsonData).getJSONObject("stateList");
                    Iterator<String> iter = jsonObject.keys();
                    arraystate.clear();
                    arraystateid.clear();
                    arraystate.add("State");
                    arraystateid.add("StateID");
                    while (iter.hasNext()) {
                        String key = iter.next();
                        try {
                            Object value = jsonObject.get(key);
                            arraystate.add((String) value);
                            arraystateid.add(key);
                        } catch (JSONException e) {
                        }
                    }
                    // The state spinner is filled before the city request is scheduled.
                    binding.editState.setAdapter(new ArrayAdapter(appCompatActivity, R.layout.spinner_row, arraystate));
                    // Cities are loaded once the state list has arrived
                    Handler handler = new Handler();
                    // The city request waits until the state reply is handled, plus a further 200
                    // ms. Because requestTpe is a single field, sending both at once would let the
                    // later assignment decide how the earlier reply is parsed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            executeServerRequestCity();
                        }
                    }, 200);
                }
            } catch (Exception ex) {
                // Parse errors in any case are logged and leave the screen as it is.
                SystemLog.e("ERROR", "" + ex.getMessage());
            }
        }
    }

    @Override
    public void onError(String message) {
        // On failure the loader is closed only while the fragment is visible; no message is shown
        // and no retry is made.
        if (this.isVisible())
            ((HomeActivity) appCompatActivity).dismissLoader();
    }

    /**
     * Index 0 is a placeholder that counts as no slot chosen. Slots keep the "h a - h a" shape that
     * checkTime splits on " - " and parses.
     */
    private String[] arrayPickupTime = {"Select a Time", "8 am - 10 am", "10 am - 12 pm", "12 pm - 2 pm", "2 pm - 4 pm", "4 pm - 6 pm", "6 pm - 9 pm"};
    /**
     * Same placeholder and slot shape, but the list starts at the 10 am slot. No past-slot check
     * is attached to this spinner.
     */
    private String[] arrayDeliveryTime = {"Select a Time", "10 am - 12 pm", "12 pm - 2 pm", "2 pm - 4 pm", "4 pm - 6 pm", "6 pm - 9 pm"};

}
