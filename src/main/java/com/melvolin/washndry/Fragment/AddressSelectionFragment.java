/*
 * Lets a signed-in user choose pickup and delivery dates, pickup and delivery time slots and a
 * saved address, then sends that schedule to the server and moves on to the order completion
 * screen. When the view is created it fetches the user's addresses with a token-authenticated
 * POST. The chosen address arrives later as an EventBus event that sets the stored address id.
 * Every server reply comes back through the single onResponse callback, which picks its parser
 * from the requestTpe field set by the request started last, so only one request should be
 * outstanding at a time. The flag field tells the shared date dialog whether it is filling the
 * pickup date or the delivery date.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.AddressSelectionAdapter;
import com.melvolin.washndry.Adapter.TimeSpinnerAdapter;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.AddressEvent;
import com.melvolin.washndry.Event.DataUpdateEvent;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.AddressData;
import com.melvolin.washndry.Response.ResponceAddress;
import com.melvolin.washndry.Response.ResponceCart;
import com.melvolin.washndry.Response.ResponceOrderPlace;
import com.melvolin.washndry.databinding.FragmentAddressselectionBinding;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressSelectionFragment extends Fragment implements VolleyResponseListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private AppCompatActivity appCompatActivity;
    private FragmentAddressselectionBinding binding;
    private LinearLayoutManager layoutManagerAddress;
    private DatePickerDialog dpdfrom;
    private TimePickerDialog dpdto;
    /**
     * 1 means the next picked date fills the pickup date and derives the delivery date; 2 means it
     * fills only the delivery date. The click handlers set it before they open the dialog.
     */
    private int flag = 1;
    /**
     * requestTpe holds "address", "updatecart" or "orderplace" and selects the branch in
     * onResponse. addressID stays empty until an AddressEvent arrives, and clickAction refuses to
     * continue while it is empty.
     */
    private String requestTpe = "", addressID = "";
    private TimeSpinnerAdapter pickuptimeSpinnerAdapter;
    private TimeSpinnerAdapter deliverytimeSpinnerAdapter;
    private ArrayList<AddressData> addressData = new ArrayList<>();
    /**
     * Index 0 is a placeholder, and the validators treat selected position 0 as no time chosen.
     * Each real slot must keep two "hh am/pm" halves joined by " - ", because checkTime splits on
     * that separator and parses each half with pattern "hh a".
     */
    private String arrayPickupTime[] = {"Select a Time", "08 am - 10 am", "10 am - 12 pm", "12 pm - 02 pm", "02 pm - 04 pm",
            "04 pm - 06 pm", "06 pm - 09 pm"};
    private String arrayDeliveryTime[] = {"Select a Time", "10 am - 12 pm", "12 pm - 02 pm", "02 pm - 04 pm", "04 pm - 06 pm",
            "06 pm - 09 pm"};
    /**
     * totalAmount is only passed through to CompleteOrderFragment. fromDate and toDate hold
     * yyyy/MM/dd forms for the server, while the text fields show dd/MM/yyyy.
     */
    private String totalAmount = "", fromDate = "", toDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Posted on every resume, so the title is restored when the user comes back to this
        // screen.
        EventBus.getDefault().post(new TitleEvent("Address Selection"));
        super.onResume();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addressselection, null, false);
        // The activity is cast again to HomeActivity for loaders and toasts, so this fragment must
        // be hosted by HomeActivity or those calls throw ClassCastException.
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("Address Selection Screen", "Init", "View", "load");
        // Layout Manager
        layoutManagerAddress = new LinearLayoutManager(appCompatActivity);
        layoutManagerAddress.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerAddress.setLayoutManager(layoutManagerAddress);
        binding.recyclerAddress.setHasFixedSize(true);

        // totalAmount stays "" when there are no arguments or no "amount" key. The default "0" is
        // used only when the key is present but mapped to null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("amount")) {
                totalAmount = bundle.getString("amount", "0");
            }
        }
        final Calendar now = Calendar.getInstance();
        // One date dialog serves both the pickup and the delivery date; between uses only its
        // minimum date and the flag change.
        dpdfrom = DatePickerDialog.newInstance(AddressSelectionFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
        );
        final Calendar cal = Calendar.getInstance();
        cal.get(Calendar.YEAR);
        cal.get(Calendar.MONTH);
        cal.get(Calendar.DAY_OF_MONTH);
        // The minimum is the current moment, so days before today cannot be picked.
        dpdfrom.setMinDate(cal);

        dpdto = TimePickerDialog.newInstance(
                AddressSelectionFragment.this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );

        // Click Event.......
        binding.linearFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction();
            }
        });
        // The footer and the next arrow both run clickAction, so both go through the same
        // validation.
        binding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAction();
            }
        });
        binding.editPickupDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum is reset to today because the delivery handler raises it to pickup
                // plus 4 days, and that minimum would otherwise carry over to the next pickup
                // pick.
                flag = 1;
                Calendar cal = Calendar.getInstance();
                cal.get(Calendar.YEAR);
                cal.get(Calendar.MONTH);
                cal.get(Calendar.DAY_OF_MONTH);
                dpdfrom.setMinDate(cal);
                fromDateDailog();
            }
        });
        binding.editDeliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delivery date needs a pickup date first, since the delivery minimum is
                // derived from it.
                if (!TextUtils.isEmpty(binding.editPickupDate.getText().toString())) {
                    flag = 2;
                    try {
                        String dt = binding.editPickupDate.getText().toString();  // Start date
                        // The pickup field holds dd/MM/yyyy, as written by onDateSet. If parsing
                        // fails, c keeps the current time and the minimum becomes today plus 4
                        // days.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Calendar c = Calendar.getInstance();
                        try {
                            c.setTime(sdf.parse(dt));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Calendar.add rolls across month ends, so the 29th of a 30-day month
                        // gives the 3rd of the next month as the earliest delivery day.
                        c.add(Calendar.DATE, 4);  // number of days to add
                        dpdfrom.setMinDate(c);
                    } catch (Exception ex) {
                        SystemLog.e("Error", "" + ex.getMessage());
                    }
                    fromDateDailog();
                } else {
                    ((HomeActivity) appCompatActivity).showToast("Please Select Pickup Date", Toast.LENGTH_SHORT);
                }
            }
        });
        binding.editPickupTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder and is not checked. The setSelection(0) reset
                // below fires this listener again with i equal to 0, which is skipped, so the
                // reset does not loop.
                if (i != 0) {
                    boolean condition = checkTime(binding.editPickupDate.getText().toString(), binding.editPickupTime.getSelectedItem().toString());
                    if (condition) {
                        ((HomeActivity) appCompatActivity).showToast("Please Select Future Pick Up Time", Toast.LENGTH_SHORT);
                        binding.editPickupTime.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationCodeBase.getInstance().switchContent(new AddAddressFragment(), appCompatActivity.getSupportFragmentManager());
            }
        });
        binding.tvAddAddressArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationCodeBase.getInstance().switchContent(new AddAddressFragment(), appCompatActivity.getSupportFragmentManager());
            }
        });
        // Spinner Adapter
        pickuptimeSpinnerAdapter = new TimeSpinnerAdapter(appCompatActivity, R.layout.spinnerrow, arrayPickupTime);
        deliverytimeSpinnerAdapter = new TimeSpinnerAdapter(appCompatActivity, R.layout.spinnerrow, arrayDeliveryTime);
        binding.editPickupTime.setAdapter(pickuptimeSpinnerAdapter);
        binding.editDeliveryTime.setAdapter(deliverytimeSpinnerAdapter);
        // Service Request for Address
        executeServerRequest();
        return binding.getRoot();
    }

    /**
     * Check for past time
     */
    private boolean checkTime(String date, String time) {
        // Returns true only when the date equals today in dd/MM/yyyy and both ends of the slot are
        // before now. Example at 11:30 today: "08 am - 10 am" gives 08:00 and 10:00, both earlier,
        // so true. "10 am - 12 pm" ends at noon, which is not earlier, so false: a slot that has
        // started but not ended is still accepted. Any exception leaves the result false.
        boolean condition = false;
        try {
            Calendar calendarcurrent = Calendar.getInstance();
            // The placeholder text and an empty date skip the check and count as not past.
            if (time.contains(" - ") && !TextUtils.isEmpty(date)) {
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = df.format(c);
                Log.e("formattedDate", formattedDate + "   " + date);
                if (formattedDate.equalsIgnoreCase(date)) {
                    String[] times = time.split(" - ");
                    // Date and slot half are joined to match the pattern, for example the picked
                    // date plus " 08 am" parsed as "dd/MM/yyyy hh a".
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
                    if (calendarselectedfrom.getTime().before(currentDate) && calendarselectedto.getTime().before(currentDate)) {
                        condition = true;
                        Log.e("condtio match", "match");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
        return condition;
    }

    /**
     * Click Event Handler
     */
    private void clickAction() {
        // Checks run in this order: pickup date, pickup time, delivery date, delivery time,
        // address. Each failure shows its own message and stops; only when every check passes is
        // the cart update sent.
        if (ValidatorCodeBase.getInstance().editTextValidator(binding.editPickupDate, getString(R.string.please_enter) + "Pick Up " + getString(R.string.hint_select_a_date))) {
            if (binding.editPickupTime.getSelectedItemPosition() == 0) {
                ((HomeActivity) appCompatActivity).showToast("Please Select Pick Up " + getString(R.string.hint_select_a_time), Toast.LENGTH_SHORT);
            } else {
                if (ValidatorCodeBase.getInstance().editTextValidator(binding.editDeliveryDate, getString(R.string.please_enter) + "Delivery " + getString(R.string.hint_select_a_date))) {
                    if (binding.editDeliveryTime.getSelectedItemPosition() == 0) {
                        ((HomeActivity) appCompatActivity).showToast("Please Select Delivery " + getString(R.string.hint_select_a_time), Toast.LENGTH_SHORT);
                    } else if (TextUtils.isEmpty(addressID)) {
                        ((HomeActivity) appCompatActivity).showToast("Please Select Address", Toast.LENGTH_SHORT);
                    } else {
                        // Send the scheduling to the cart
                        executeServerRequestUpdateCart();
                    }
                }
            }
        }
    }

    /**
     * Method for Updating the Cart scheduling
     */
    private void executeServerRequestUpdateCart() {
        // Must be set before the request so that onResponse parses the reply as a cart response.
        requestTpe = "updatecart";
        // Show Loader
        ((HomeActivity) appCompatActivity).showLoader();
        //Execute Request Volly
        Map<String, String> params = new HashMap<>();
        // Prefixing with an empty string turns a null preference value into the text "null"
        // instead of throwing.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        // The dates are the yyyy/MM/dd forms kept in fromDate and toDate; the time slots are sent
        // as the visible slot text.
        params.put("pickup_date", "" + fromDate);
        params.put("pickup_time", "" + binding.editPickupTime.getSelectedItem());
        params.put("delivery_date", "" + toDate);
        params.put("delivery_time", "" + binding.editDeliveryTime.getSelectedItem());
        params.put("address_id", "" + addressID);
        // The reply reaches this fragment's onResponse or onError.
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/carts/update_data", params);
    }

    /**
     * The same dialog fills either the pickup or the delivery date, depending on the flag set just
     * before this call.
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
        String s = hourOfDay + ":" + minute + ":" + second;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Used only for logging; the fields are filled from the separate values below.
        String date = "You picked the following date: " + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        SystemLog.e("Date", "" + date);
        if (flag == 1) {
            binding.editPickupDate.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
            // The picker's month is zero-based, hence the +1. monthOfYear 2 and dayOfMonth 5 give
            // "05/03/" followed by the year in the field.
            String output1 = getFormattedDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd", "dd/MM/yyyy");
            binding.editPickupDate.setText(output1);
            // The server form in yyyy/MM/dd is kept separately from the displayed dd/MM/yyyy text.
            fromDate = getFormattedDate(output1, "dd/MM/yyyy", "yyyy/MM/dd");
            try {
                String dt = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;  // Start date
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(sdf.parse(dt));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The delivery date is auto-filled to pickup plus 4 days, the same gap the
                // delivery dialog enforces as its minimum.
                c.add(Calendar.DATE, 4);  // number of days to add
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                String output = sdf1.format(c.getTime());
                binding.editDeliveryDate.setText(output);
                toDate = getFormattedDate(output, "dd/MM/yyyy", "yyyy/MM/dd");
                // A slot chosen earlier can become past once the pickup date changes to today, so
                // it is checked again and cleared if it is over.
                if (binding.editPickupTime.getSelectedItemPosition() != 0) {
                    boolean condition = checkTime(binding.editPickupDate.getText().toString(), binding.editPickupTime.getSelectedItem().toString());
                    if (condition) {
                        ((HomeActivity) appCompatActivity).showToast("Please Select Future Pick Up Time", Toast.LENGTH_SHORT);
                        binding.editPickupTime.setSelection(0);
                    }
                }
            } catch (Exception ex) {
                SystemLog.e("Error", "" + ex.getMessage());
            }
        } else {
            // The delivery path changes only the delivery field and toDate; the pickup values are
            // untouched.
            String output = getFormattedDate(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd", "dd/MM/yyyy");
            binding.editDeliveryDate.setText(output);
            toDate = getFormattedDate(output, "dd/MM/yyyy", "yyyy/MM/dd");
        }
    }

    /**
     * Converts a date string between two patterns. If parsing fails, c keeps the current time, so
     * today's date is returned in the new format. The input is returned unchanged only when
     * something else throws, such as an invalid pattern or null input.
     */
    private String getFormattedDate(String currentdate, String currentformat, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(currentformat);
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(sdf.parse(currentdate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf1 = new SimpleDateFormat(format);
            currentdate = sdf1.format(c.getTime());
        } catch (Exception ex) {
            SystemLog.e("Error", "" + ex.getMessage());
        }
        return currentdate;
    }

    /**
     * Getting the Customer Address
     */
    private void executeServerRequest() {
        // Runs when the view is created and again after an "updateAddress" event; the reply
        // rebuilds the address list.
        requestTpe = "address";
        /// Show Loader
        ((HomeActivity) appCompatActivity).showLoader();
        //Execute Request Volly
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/addresses/getAaddress", params);
    }

    /**
     * Place Order Request for cash on Delivery
     */
    private void executeServerRequestOrder() {
        // Sends fixed cash-on-delivery payment values with the token; the reply takes the
        // "orderplace" branch in onResponse.
        requestTpe = "orderplace";
        /// Show Loader
        ((HomeActivity) appCompatActivity).showLoader();
        //Execute Request Volly
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        params.put("is_payment", "YES");
        params.put("payment_mode", "COD");
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/orders/place_order", params);
    }

    @Override
    public void onError(String message) {
        // Hide loader, even after the fragment has left the screen
        ((HomeActivity) appCompatActivity).dismissLoader();
    }

    @Override
    public void onResponse(Object response) {
        // Replies that arrive while the fragment is not visible are dropped, but the loader is
        // still hidden.
        ((HomeActivity) appCompatActivity).dismissLoader();
        // isVisible is false once the fragment is hidden or replaced, so late replies do not
        // switch screens.
        if (isVisible()) {
            try {
                // Branches on the most recently started request type, not on anything in the reply
                // itself.
                if (requestTpe.equalsIgnoreCase("address")) {
                    ResponceAddress volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceAddress.class);
                    SystemLog.e("volly_response", "" + volly_response.getResult());
                    if (volly_response.getResult() == 1) {
                        SystemLog.e("getResult", "" + volly_response.getResult());
                        // Cleared first so that a refetch after an address update does not
                        // duplicate entries.
                        addressData.clear();
                        for (int i = 0; i < volly_response.getResponcedetails().size(); i++) {
                            SystemLog.e("LOOP", "" + i);
                            // City and state names are copied onto each address object, so the
                            // adapter needs only the AddressData list.
                            volly_response.getResponcedetails().get(i).getAddress().setCity_name(volly_response.getResponcedetails().get(i).getCity().getName());
                            volly_response.getResponcedetails().get(i).getAddress().setState_name(volly_response.getResponcedetails().get(i).getState().getName());
                            addressData.add(volly_response.getResponcedetails().get(i).getAddress());
                        }
                        // An empty list sends the user straight to adding an address. A result
                        // other than 1 changes nothing on screen.
                        if (addressData.size() > 0) {
                            binding.recyclerAddress.setAdapter(new AddressSelectionAdapter(appCompatActivity, addressData));
                        }else{
                            ApplicationCodeBase.getInstance().switchContent(new AddAddressFragment(), appCompatActivity.getSupportFragmentManager());
                        }
                    }
                } else if (requestTpe.equalsIgnoreCase("updatecart")) {
                    ResponceCart volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCart.class);
                    if (volly_response.getResult() == 1) {
                        // Switch to Another Fragment
                        Handler handler = new Handler();
                        // Switches screens after 200 ms on the main thread, passing on the amount
                        // received in this fragment's arguments.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                               CompleteOrderFragment completeOrderFragment = new CompleteOrderFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("amount",totalAmount);
                                completeOrderFragment.setArguments(bundle);
                                ApplicationCodeBase.getInstance().switchContent(completeOrderFragment, appCompatActivity.getSupportFragmentManager());

                            }
                        }, 200);
                    } else {
                        ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    }
                } else if (requestTpe.equalsIgnoreCase("orderplace")) {
                    ResponceOrderPlace volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceOrderPlace.class);
                    // Toast Message
                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    // The server message is shown whether or not the order succeeded. Only on
                    // success does the order id go to WashScheduleFragment under the key "Order
                    // ID".
                    if (volly_response.getResult() == 1) {
                        // Switch to Another Fragment
                        WashScheduleFragment washScheduleFragment = new WashScheduleFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("Order ID", "" + volly_response.getOrderid());
                        washScheduleFragment.setArguments(bundle);
                        ApplicationCodeBase.getInstance().switchContent(washScheduleFragment, appCompatActivity.getSupportFragmentManager());
                    }
                }
            } catch (Exception e) {
                // Parse and null errors are logged and swallowed; the loader has already been
                // dismissed above.
                SystemLog.e("ERROR", "" + e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        // A later event replaces any earlier id; the value is sent unchanged as address_id.
        addressID = event.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(DataUpdateEvent event) {
        // Only the "updateAddress" id triggers a refetch, delayed by 200 ms.
        if (event.getId().equalsIgnoreCase("updateAddress")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    executeServerRequest();
                }
            }, 200);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the subscriber methods run only
        // while the fragment is started; events posted outside that window are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
