/*
 * Shows and edits the logged-in customer's profile: name, email, mobile number, date of birth,
 * gender, loyalty points, a badge image, the first saved address and a coupon entry. onCreateView
 * wires the click handlers and starts the profile request. Each server call goes through
 * makeVolleyRequest with this fragment as listener, and each records its kind in requestTpe first,
 * so the shared onResponse knows which reply it is decoding. A successful profile load starts the
 * address request 200 ms later. A successful coupon, a successful delete and an address-update
 * event chain into reloads the same way. Picked dates arrive as an EventBus DateEvent, which is
 * delivered only between onStart and onStop.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.DataUpdateEvent;
import com.melvolin.washndry.Event.DateEvent;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.AddressData;
import com.melvolin.washndry.Response.ResponceAddress;
import com.melvolin.washndry.Response.ResponceCommon;
import com.melvolin.washndry.Response.ResponceCustomer;
import com.melvolin.washndry.databinding.FragmentProfileBinding;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onResponse/onError pair serves all six request kinds, so the value of requestTpe when a
 * reply arrives decides which branch handles it.
 */
public class ProfileFragment extends Fragment implements VolleyResponseListener {

    /**
     * The host activity, stored in onCreateView. Loader and toast calls cast it again to
     * HomeActivity, so the host must be a HomeActivity.
     */
    private AppCompatActivity appCompatActivity;
    /**
     * The inflated layout binding. Every view read and write in this class goes through it.
     */
    private FragmentProfileBinding binding;
    /**
     * The kind of the most recently started request: "profile", "address", "setName", "setInfo",
     * "setCoupon" or "deleteaddress". onResponse matches it case-insensitively.
     */
    private String requestTpe = "";
    /**
     * Addresses from the last successful address reply, in server order. Index 0 is the one shown
     * on the card and the one used by the edit and delete buttons.
     */
    private List<AddressData> addressData = new ArrayList<>();
    /**
     * Holds the selected gender button's label text. That label is what is sent to the server and
     * what the response handlers compare against. It is empty until a button is pressed or the
     * profile supplies a gender.
     */
    private String gender = "";
    /**
     * Date of birth exactly as it is sent to the server, taken from the profile reply or the date
     * picker. editDOB shows a reformatted dd-MMM-yyyy copy instead.
     */
    private String birth = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Posted on every resume, so the title is set again when the user comes back from the
        // address or password screens.
        EventBus.getDefault().post(new TitleEvent("Profile"));
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached. The root is returned at the end of
        // onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, null, false);
        // Must be set before executeServerRequest below, which reads the activity for the loader
        // and the stored token.
        appCompatActivity = (AppCompatActivity) getActivity();

        SuperwashApplication.ReportAnalytics("Profile Screen", "Init", "View", "load");

        // Only the profile request is started here. Its success branch schedules the address
        // request, so the card fills in after the profile arrives.
        executeServerRequest();


        // The "fromprofile" argument tells AddAddressFragment it was opened from this screen. The
        // image button below opens the same fragment in the same way.
        binding.tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperwashApplication.ReportAnalytics("Profile Screen", "Click", "Button", "Add Address");
                AddAddressFragment fragment_add = new AddAddressFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("fromprofile", "fromprofile");
                fragment_add.setArguments(bundle);
                ApplicationCodeBase.getInstance().switchContent(fragment_add, appCompatActivity.getSupportFragmentManager());
            }
        });

        // Same action as the text link above, so both controls add an address.
        binding.imgAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperwashApplication.ReportAnalytics("Profile Screen", "Click", "Button", "Add Address");
                AddAddressFragment fragment_add = new AddAddressFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("fromprofile", "fromprofile");
                fragment_add.setArguments(bundle);
                ApplicationCodeBase.getInstance().switchContent(fragment_add, appCompatActivity.getSupportFragmentManager());
            }
        });

        // Edits only the first address. The click does nothing while addressData is empty, for
        // example before the address reply arrives or when the customer has none.
        binding.editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressData.size() > 0) {
                    SuperwashApplication.ReportAnalytics("Profile Screen", "Click", "Button", "Edit Address");
                    AddAddressFragment fragment_update = new AddAddressFragment();
                    Bundle bundle = new Bundle();
                    // Passing the address through putSerializable requires AddressData to be
                    // Serializable.
                    bundle.putSerializable("Address", addressData.get(0));
                    bundle.putSerializable("fromprofile", "fromprofile");
                    fragment_update.setArguments(bundle);
                    ApplicationCodeBase.getInstance().switchContent(fragment_update, appCompatActivity.getSupportFragmentManager());
                }
            }
        });

        binding.editNameSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperwashApplication.ReportAnalytics("Profile Screen", "Click", "Button", "Name Edit");
                // The submit goes ahead only when the validator accepts the field. The error
                // message is built by joining two string resources.
                if (ValidatorCodeBase.getInstance().editTextValidator(binding.tvName, getString(R.string.please_enter) + getString(R.string.full_name))) {
                    executeServerSetName();
                }
            }
        });

        binding.linearChangepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperwashApplication.ReportAnalytics("Profile Screen", "Click", "Button", "Change Password");
                ApplicationCodeBase.getInstance().switchContent(new ChangePasswordFragment(), appCompatActivity.getSupportFragmentManager());
            }
        });

        binding.tvaddressmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperwashApplication.ReportAnalytics("Profile Screen", "Click", "Button", "More Address");
                ApplicationCodeBase.getInstance().switchContent(new AddressListFragment(), appCompatActivity.getSupportFragmentManager());
            }
        });

        // Checks mobile, then email, then date of birth, stopping at the first field the validator
        // rejects. Only after all three pass is a gender required, and only then is the request
        // sent.
        binding.editInfoSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidatorCodeBase.getInstance().editTextValidator(binding.editMobile, getString(R.string.please_enter) + getString(R.string.mobile))) {
                    if (ValidatorCodeBase.getInstance().editTextValidator(binding.editEmail, getString(R.string.please_enter) + getString(R.string.email_address))) {
                        if (ValidatorCodeBase.getInstance().editTextValidator(binding.editDOB, getString(R.string.please_enter) + getString(R.string.DOB))) {
                            if (TextUtils.isEmpty(gender)) {
                                ((HomeActivity) appCompatActivity).showToast("Please Select Gender", Toast.LENGTH_SHORT);
                            } else {
                                executeServerSetInfo();
                            }
                        }
                    }
                }
            }
        });

        // Unlocks the name field and shows its submit control. They stay unlocked until a
        // successful setName reply locks them again.
        binding.editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvName.setEnabled(true);
                binding.editNameSubmit.setVisibility(View.VISIBLE);
                binding.viewName.setVisibility(View.VISIBLE);
                SystemLog.e("CLIKC", "editName");
            }
        });

        binding.editDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date comes back as a DateEvent, handled in onDateEvent, not as a
                // return value.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(appCompatActivity.getSupportFragmentManager(), "datePicker");
            }
        });

        // Also shows all three gender buttons again, because a profile or setInfo reply may have
        // hidden all but the chosen one.
        binding.editInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editEmail.setEnabled(true);
                binding.editDOB.setEnabled(true);
                binding.editMobile.setEnabled(true);
                binding.btnMale.setEnabled(true);
                binding.btnFemale.setEnabled(true);
                binding.btnOthers.setEnabled(true);
                binding.editInfoSubmit.setVisibility(View.VISIBLE);
                binding.btnMale.setVisibility(View.VISIBLE);
                binding.btnFemale.setVisibility(View.VISIBLE);
                binding.btnOthers.setVisibility(View.VISIBLE);
                SystemLog.e("CLIKC", "editInfo");
            }
        });


        binding.btnMale.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Stores the button's label, not a fixed word. Each of the three handlers clears
                // all highlights first and then highlights its own button.
                gender = binding.btnMale.getText().toString();
                clearSelector();
                setSelector(binding.btnMale);

            }
        });

        binding.btnFemale.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                gender = binding.btnFemale.getText().toString();
                clearSelector();
                setSelector(binding.btnFemale);

            }
        });

        binding.btnOthers.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                gender = binding.btnOthers.getText().toString();
                clearSelector();
                setSelector(binding.btnOthers);
            }
        });

        // Deletes only the first address, and does nothing when the list is empty. The reply
        // handler reloads the address list.
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressData.size() > 0) {
                    executeServerRequestDelete(addressData.get(0).getId());
                }
            }
        });

        // Toggles the coupon entry row. A successful coupon reply also hides it.
        binding.addCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.linearCoupon.getVisibility() == View.VISIBLE) {
                    binding.linearCoupon.setVisibility(View.GONE);
                } else {
                    binding.linearCoupon.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.editCouponSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValidatorCodeBase.getInstance().editTextValidator(binding.editCoupon, getString(R.string.please_enter) + "Coupon Code")) {
                    executeServerCoupon();
                }

            }
        });

        return binding.getRoot();
    }

    /**
     * Resets all three gender buttons to the unselected background and gray text. Callers always
     * follow it with setSelector, so exactly one button looks selected.
     */
    private void clearSelector() {
        binding.btnMale.setBackgroundResource(R.drawable.rounded_corner_gender);
        binding.btnFemale.setBackgroundResource(R.drawable.rounded_corner_gender);
        binding.btnOthers.setBackgroundResource(R.drawable.rounded_corner_gender);
        binding.btnMale.setTextColor(appCompatActivity.getResources().getColor(R.color.gray));
        binding.btnFemale.setTextColor(appCompatActivity.getResources().getColor(R.color.gray));
        binding.btnOthers.setTextColor(appCompatActivity.getResources().getColor(R.color.gray));
    }

    /**
     * Marks one button as selected. Earlier highlights are not cleared here, which is why
     * clearSelector runs first.
     */
    private void setSelector(TextView button) {
        button.setBackgroundResource(R.drawable.rounded_corner_selectedgender);
        button.setTextColor(appCompatActivity.getResources().getColor(R.color.white));
    }

    @Override
    public void onError(String message) {

        // Like onResponse, this dismisses the loader even after the fragment has left the screen.
        // Nothing else is reset, so requestTpe keeps the failed request's type.
        ((HomeActivity) appCompatActivity).dismissLoader();

    }

    /**
     * Sends only the name and token, to the same endpoint that setInfo uses with different fields.
     */
    private void executeServerSetName() {

        requestTpe = "setName";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", "" + binding.tvName.getText().toString());
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry-service.example/customers/updateProfile", params);

    }

    private void executeServerCoupon() {

        // Sends the coupon text. A success later triggers a full profile reload, which refreshes
        // the loyalty points and the badge.
        requestTpe = "setCoupon";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("coupon", "" + binding.editCoupon.getText().toString());
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry-service.example/customers/addCoupon", params);

    }

    /**
     * Sends email, mobile, birth and gender. birth is sent rather than the editDOB text, because
     * the field shows the reformatted dd-MMM-yyyy version.
     */
    private void executeServerSetInfo() {

        requestTpe = "setInfo";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("email_address", "" + binding.editEmail.getText().toString());
        params.put("mobile_no", "" + binding.editMobile.getText().toString());
        params.put("dob", "" + birth);
        params.put("gender", "" + gender);
        // Clears any error the validator may have left on the date field. The field is disabled,
        // so it could not be cleared by typing.
        binding.editDOB.setError(null);
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry-service.example/customers/updateProfile", params);

    }

    private void executeServerRequest() {

        // Loads the customer record. Its success branch fills the form and schedules the address
        // request.
        requestTpe = "profile";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry-service.example/customers/loggedInCustomer", params);

    }


    /**
     * Reached only from delayed handlers: after a profile load, after a successful delete, or on
     * an updateAddress event.
     */
    private void executeServerRequestAddress() {


        SystemLog.e("IN PROFILE CALL", "IN PROFILE CALLL");
        requestTpe = "address";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry-service.example/addresses/getAaddress", params);

    }


    /**
     * The address id goes in the URL path, while the params carry only the token.
     */
    private void executeServerRequestDelete(String addressid) {

        requestTpe = "deleteaddress";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry-service.example/addresses/delete/" + addressid, params);

    }


    @Override
    public void onResponse(Object response) {

        // Responses are dropped while the fragment is not visible: nothing is stored or shown
        // then, but the loader shown for the request is still dismissed.
        ((HomeActivity) appCompatActivity).dismissLoader();
        // isVisible is false once the fragment is detached or hidden, so a late reply cannot write
        // to a screen the user has left.
        if (isVisible()) {

            try {


                // Exactly one branch runs for each reply, chosen by the request kind recorded when
                // the request was sent.
                if (requestTpe.equalsIgnoreCase("setName")) {
                    ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);

                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);

                    // A result of 1 counts as success in every branch. On any other value only the
                    // server message is shown and the fields stay editable.
                    if (volly_response.getResult() == 1) {
                        binding.tvName.setEnabled(false);
                        binding.editNameSubmit.setVisibility(View.GONE);
                        binding.viewName.setVisibility(View.GONE);

                        // The new name is stored in preferences, and a refresh TitleEvent is
                        // posted so other listeners can pick it up.
                        SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("name", binding.tvName.getText().toString());
                        EventBus.getDefault().post(new TitleEvent("refresh"));
                    }
                } else if (requestTpe.equalsIgnoreCase("setCoupon")) {
                    ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);

                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);

                    if (volly_response.getResult() == 1) {
                        binding.editCoupon.setText("");
                        binding.linearCoupon.setVisibility(View.GONE);
                        // Waits 200 ms before reloading the profile. That reload then chains the
                        // address request, giving coupon success → profile (200 ms later) →
                        // addresses (200 ms after the profile reply).
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                executeServerRequest();
                            }
                        }, 200);

                    }
                } else if (requestTpe.equalsIgnoreCase("deleteaddress")) {
                    // The message is shown whatever the result. Only on success is the address
                    // list re-fetched, and that refreshes the card and the count.
                    ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);

                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);

                    if (volly_response.getResult() == 1) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                executeServerRequestAddress();
                            }
                        }, 200);

                    }
                } else if (requestTpe.equalsIgnoreCase("setInfo")) {


                    ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);

                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);

                    // On success the info fields are locked again and the saved email and mobile
                    // number are written to preferences.
                    if (volly_response.getResult() == 1) {
                        binding.editEmail.setEnabled(false);
                        binding.editDOB.setEnabled(false);
                        binding.editMobile.setEnabled(false);
                        binding.btnMale.setEnabled(false);
                        binding.btnFemale.setEnabled(false);
                        binding.btnOthers.setEnabled(false);
                        binding.editInfoSubmit.setVisibility(View.GONE);

                        SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("email_id", binding.editEmail.getText().toString());
                        SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("mobile_no", binding.editMobile.getText().toString());
                        EventBus.getDefault().post(new TitleEvent("refresh"));

                        // gender holds a button label, so comparing it with each label picks out
                        // exactly the button that was submitted. Only that button stays visible.
                        if (gender.equalsIgnoreCase(binding.btnMale.getText().toString())) {
                            binding.btnMale.setVisibility(View.VISIBLE);
                            binding.btnFemale.setVisibility(View.GONE);
                            binding.btnOthers.setVisibility(View.GONE);
                        }
                        if (gender.equalsIgnoreCase(binding.btnFemale.getText().toString())) {
                            binding.btnMale.setVisibility(View.GONE);
                            binding.btnFemale.setVisibility(View.VISIBLE);
                            binding.btnOthers.setVisibility(View.GONE);
                        }

                        if (gender.equalsIgnoreCase(binding.btnOthers.getText().toString())) {
                            binding.btnMale.setVisibility(View.GONE);
                            binding.btnFemale.setVisibility(View.GONE);
                            binding.btnOthers.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (requestTpe.equalsIgnoreCase("address")) {
                    // The card and the "more" link are hidden before parsing. They stay hidden if
                    // the result is not 1 or the list is empty.
                    binding.cardViewAddress.setVisibility(View.GONE);
                    binding.tvaddressmore.setVisibility(View.GONE);
                    ResponceAddress volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceAddress.class);
                    if (volly_response.getResult() == 1) {
                        // The list is cleared before refilling, so repeated loads (after a delete
                        // or an update) do not duplicate entries.
                        addressData.clear();
                        for (int i = 0; i < volly_response.getResponcedetails().size(); i++) {
                            // Copies the city and state names onto the address object itself, so
                            // the AddressData passed to the edit screen carries them.
                            volly_response.getResponcedetails().get(i).getAddress().setCity_name(volly_response.getResponcedetails().get(i).getCity().getName());
                            volly_response.getResponcedetails().get(i).getAddress().setState_name(volly_response.getResponcedetails().get(i).getState().getName());
                            addressData.add(volly_response.getResponcedetails().get(i).getAddress());
                            // Only the first entry fills the card. Later entries are only stored
                            // and counted.
                            if (i == 0) {
                                binding.cardViewAddress.setVisibility(View.VISIBLE);
                                binding.tvaddressname.setText(volly_response.getResponcedetails().get(i).getAddress().getName());
                                binding.tvaddresscontact.setText(volly_response.getResponcedetails().get(i).getAddress().getMobileno());
                                // The parts are joined with single spaces, so an empty part leaves
                                // a double space in the text.
                                binding.tvaddress.setText(volly_response.getResponcedetails().get(i).getAddress().getFlat_no() + " " + volly_response.getResponcedetails().get(i).getAddress().getLocality() + " " + volly_response.getResponcedetails().get(i).getAddress().getLandmark() + " " + volly_response.getResponcedetails().get(i).getCity().getName() + " " + volly_response.getResponcedetails().get(i).getState().getName() + " " + volly_response.getResponcedetails().get(i).getAddress().getPincode());
                                binding.tvaddresstype.setVisibility(View.VISIBLE);
                                // The type codes "0", "1" and "2" map to Home, Office and Other.
                                // Any other code hides the label.
                                if (volly_response.getResponcedetails().get(i).getAddress().getAddress_type().equalsIgnoreCase("0")) {
                                    binding.tvaddresstype.setText("Home");
                                } else if (volly_response.getResponcedetails().get(i).getAddress().getAddress_type().equalsIgnoreCase("1")) {
                                    binding.tvaddresstype.setText("Office");
                                } else if (volly_response.getResponcedetails().get(i).getAddress().getAddress_type().equalsIgnoreCase("2")) {
                                    binding.tvaddresstype.setText("Other");
                                } else {
                                    binding.tvaddresstype.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Counts the addresses beyond the one on the card. For example, 4
                        // addresses gives "VIEW 3 MORE", and 1 address hides the link.
                        if (addressData.size() > 1) {
                            binding.tvaddressmore.setText("VIEW " + (addressData.size() - 1) + " MORE");
                            binding.tvaddressmore.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvaddressmore.setVisibility(View.GONE);
                        }

                    }
                } else if (requestTpe.equalsIgnoreCase("profile")) {
                    ResponceCustomer volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCustomer.class);

                    if (volly_response.getResult() == 1) {
                        binding.tvName.setText(volly_response.getCustomer().getCustomerData().getName());
                        binding.editEmail.setText(volly_response.getCustomer().getCustomerData().getEmailaddress());
                        binding.editMobile.setText(volly_response.getCustomer().getCustomerData().getMobileno());
                        // The raw server date is kept for resubmission, while setDate only changes
                        // what the field shows.
                        birth = volly_response.getCustomer().getCustomerData().getDob();
                        setDate(volly_response.getCustomer().getCustomerData().getDob());
                        // The empty-string prefix turns the points value into text for setText.
                        binding.tvLoyality.setText("" + volly_response.getCustomer().getCustomerData().getLoyalty_points());

                        // The server value is matched against the fixed words Male, Female and
                        // Others. gender is then set to the button's own label, so later
                        // comparisons against button text still match. If none of the three
                        // matches, or no gender is set, gender keeps its previous value and all
                        // gender buttons stay visible.
                        if ("Male".equalsIgnoreCase(volly_response.getCustomer().getCustomerData().getGender())) {
                            gender = binding.btnMale.getText().toString();
                            clearSelector();
                            setSelector(binding.btnMale);
                            binding.btnMale.setVisibility(View.VISIBLE);
                            binding.btnFemale.setVisibility(View.GONE);
                            binding.btnOthers.setVisibility(View.GONE);
                        }
                        if ("Female".equalsIgnoreCase(volly_response.getCustomer().getCustomerData().getGender())) {
                            gender = binding.btnFemale.getText().toString();
                            clearSelector();
                            setSelector(binding.btnFemale);
                            binding.btnMale.setVisibility(View.GONE);
                            binding.btnFemale.setVisibility(View.VISIBLE);
                            binding.btnOthers.setVisibility(View.GONE);
                        }

                        if ("Others".equalsIgnoreCase(volly_response.getCustomer().getCustomerData().getGender())) {
                            gender = binding.btnOthers.getText().toString();
                            clearSelector();
                            setSelector(binding.btnOthers);
                            binding.btnMale.setVisibility(View.GONE);
                            binding.btnFemale.setVisibility(View.GONE);
                            binding.btnOthers.setVisibility(View.VISIBLE);
                        }

                        SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("email_id", volly_response.getCustomer().getCustomerData().getEmailaddress());
                        SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("name", volly_response.getCustomer().getCustomerData().getName());
                        SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceString("mobile_no", volly_response.getCustomer().getCustomerData().getMobileno());
                        // The badge file name is appended to the image folder path. Both Picasso
                        // callbacks are empty, and any exception thrown here is only logged, so
                        // the rest of the branch still runs.
                        try {
                            Picasso.with(appCompatActivity)
                                    .load("https://laundry-service.example/app/webroot/img/" + volly_response.getCustomer().getCustomerData().getMembership_badge())
                                    .fit()
                                    .into(binding.imgBatch, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                        }
                                    });
                        } catch (Exception ex) {
                            SystemLog.e("ex", "" + ex.getMessage());
                        }
                        // The address request starts only after a successful profile reply, 200 ms
                        // later, so requestTpe is not overwritten while this reply is being
                        // handled.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                executeServerRequestAddress();
                            }
                        }, 200);
                    }
                }
            } catch (Exception ex) {
                SystemLog.e("ERROR", "" + ex.getMessage());
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so date and update events that arrive while the fragment
        // is stopped are never received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(DataUpdateEvent sourceEvent) {
        // Only the "updateAddress" id reloads. Any other DataUpdateEvent is ignored by this
        // handler.
        if (isVisible()) {
            if (sourceEvent.getId().equalsIgnoreCase("updateAddress")) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        executeServerRequestAddress();
                    }
                }, 200);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateEvent(DateEvent sourceEvent) {
        // The picked date is stored in birth unchanged, and setDate parses it as yyyy-MM-dd to
        // show it.
        if (isVisible()) {
            birth = sourceEvent.getDate();
            // This raw text is replaced by setDate's formatted text on the next line, unless
            // setDate throws before it reaches setText.
            binding.editDOB.setText(sourceEvent.getDate());
            setDate(sourceEvent.getDate());
        }
    }

    /**
     * Parses a yyyy-MM-dd string and shows it in editDOB as dd-MMM-yyyy. If parsing fails, the
     * calendar keeps the current time, so today's date is shown. A null string throws from parse,
     * that exception is caught by the outer handler, and the field is left unchanged.
     */
    private void setDate(String curdate) {
        try {
            // SimpleDateFormat is not thread-safe, so a new instance is built on each call.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(sdf.parse(curdate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
            String output = sdf1.format(c.getTime());
            binding.editDOB.setText(output);
        } catch (Exception ex) {
            SystemLog.e("Error", "" + ex.getMessage());
        }
    }
}
