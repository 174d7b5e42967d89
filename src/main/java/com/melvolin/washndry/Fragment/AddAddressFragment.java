/*
 * Shows a form for creating or editing a delivery address: it fills the fields from a passed
 * address, loads state and city lists from the server into two spinners, lets the user pick an
 * address type and a map position, and posts the form. Every server call sets one shared
 * request-type field, and onResponse reads it to decide how to parse the reply. For that reason
 * the state list is requested first and the city list only after the state reply. The position
 * sent comes from the passed address's coordinates, a map tap or the first fused location fix, and
 * is kept in mSaveLocation. The location client starts once the map is ready and permission is
 * granted, and stops in onDestroyView.
 */
package com.melvolin.washndry.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.PermissionUtils;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.DataUpdateEvent;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.AddressData;
import com.melvolin.washndry.Response.ResponceCommon;
import com.melvolin.washndry.databinding.FragmentAddaddressBinding;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for network replies, map readiness, my-location events and
 * location-client connection callbacks, so all of these arrive as methods on this instance.
 */
public class AddAddressFragment extends Fragment implements VolleyResponseListener, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private AppCompatActivity appCompatActivity;
    private FragmentAddaddressBinding binding;
    /**
     * requestTpe names the request last sent and picks the parser in onResponse. fromPage is "add"
     * or "edit" and picks the submit endpoint. addressType is "0", "1" or "2" for the three type
     * buttons, and while it is empty submit is refused.
     */
    private String requestTpe = "", addressid = "", addressType = "", fromPage = "add";
    /**
     * Two pairs of parallel lists: the name at index i of arraycity belongs to the id at index i
     * of arraycityid, and the same holds for the state lists. Index 0 of each holds a placeholder
     * that stands for nothing picked.
     */
    private ArrayList<String> arraycity = new ArrayList<>(), arraystate = new ArrayList<>(), arraycityid = new ArrayList<>(), arraystateid = new ArrayList<>();
    /**
     * Names from the address being edited; once a list arrives, the matching spinner entry is
     * preselected by these names.
     */
    private String state = "", city = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, because the fragment manager attaches
        // the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addaddress, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        // Reports an analytics event each time the view is created, including on return from the
        // back stack.
        SuperwashApplication.ReportAnalytics("Add Address Screen", "Init", "View", "load");
        // "fromprofile" only changes the button label, while "Address" switches the screen to edit
        // mode and prefills it.
        if (getArguments() != null) {
            if (getArguments().containsKey("fromprofile")) {
                binding.btnDeliver.setText("SUBMIT");
            }

            if (getArguments().containsKey("Address")) {
                fromPage = "edit";
                AddressData addressData = (AddressData) getArguments().getSerializable("Address");
                // addressid is appended to the edit endpoint in executeServerRequest.
                addressid = addressData.getId();
                binding.editCustomer.setText(addressData.getName());
                binding.editFlat.setText(addressData.getFlat_no());
                binding.editStreet.setText(addressData.getLocality());
                binding.editLandmark.setText(addressData.getLandmark());
                binding.editPincode.setText(addressData.getPincode());
                binding.editContactNo.setText(addressData.getMobileno());
                state = addressData.getState_name();
                city = addressData.getCity_name();
                SystemLog.e("TYPEEEE", "chk " + addressData.getAddress_type());
                // A type other than "0", "1" or "2" leaves addressType empty and no button
                // highlighted, so the user must choose one before submitting.
                if (addressData.getAddress_type().equalsIgnoreCase("0")) {
                    addressType = "0";
                    clearSelector();
                    setSelector(binding.btnHome);
                }
                if (addressData.getAddress_type().equalsIgnoreCase("1")) {
                    addressType = "1";
                    clearSelector();
                    setSelector(binding.btnOffice);
                }
                if (addressData.getAddress_type().equalsIgnoreCase("2")) {
                    addressType = "2";
                    clearSelector();
                    setSelector(binding.btnOther);
                }


                // The coordinates are only copied here as strings; onMapReady parses them later,
                // because the map is not ready yet. Empty strings are skipped so that lat and lon
                // stay empty and the first location fix may place the marker.
                try {
                    if (addressData.getLatitude() != null && addressData.getLongitude() != null && !TextUtils.isEmpty(addressData.getLatitude()) && !TextUtils.isEmpty(addressData.getLongitude())) {
                        lat = addressData.getLatitude();
                        lon = addressData.getLongitude();
                    }
                } catch (Exception ex) {
                    Log.e("Error", "" + ex.getMessage());
                }
            }
        }
        ScrollGoogleMap mapFragment = (ScrollGoogleMap) getChildFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later; the marker and the location client are set up there.
        mapFragment.getMapAsync(this);
        mapFragment.setListener(new ScrollGoogleMap.OnTouchListener() {
            @Override
            public void onTouch() {
                // Stops the enclosing scroll view from taking the touch, so drags pan the map and
                // do not scroll the form.
                binding.scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });

        binding.saveLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // settingCheck returns false and shows a dialog when no location provider is on.
                // addMarker draws nothing until a first location fix has arrived.
                if (settingCheck()) {
                    addMarker();
                }
            }
        });

        binding.btnDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperwashApplication.ReportAnalytics("Address Screen", "Click", "Button", "Deliver");

                // Each check runs only when the one before it passed, so only the first failing
                // field is reported; the message given is "please enter" joined to that field's
                // hint.
                if (ValidatorCodeBase.getInstance().editTextValidator(binding.editCustomer, getString(R.string.please_enter) + getString(R.string.hint_customer))) {
                    if (ValidatorCodeBase.getInstance().editTextValidator(binding.editFlat, getString(R.string.please_enter) + getString(R.string.hint_flat_house_no_floor_building))) {
                        if (ValidatorCodeBase.getInstance().editTextValidator(binding.editStreet, getString(R.string.please_enter) + getString(R.string.hint_colony_street_locality))) {
                            // The landmark is optional, so it is not checked.
                                if (ValidatorCodeBase.getInstance().editTextValidator(binding.editPincode, getString(R.string.please_enter) + getString(R.string.hint_pincode))) {
                                    if (ValidatorCodeBase.getInstance().editTextValidator(binding.editContactNo, getString(R.string.please_enter) + getString(R.string.hint_contactno))) {
                                        // Position 0 is the placeholder entry, so 0 means nothing
                                        // picked; the city is checked before the state.
                                        if (binding.editCity.getSelectedItemPosition() == 0) {
                                            ((HomeActivity) appCompatActivity).showToast("Please Select City", Toast.LENGTH_SHORT);
                                        } else if (binding.editState.getSelectedItemPosition() == 0) {
                                            ((HomeActivity) appCompatActivity).showToast("Please Select State", Toast.LENGTH_SHORT);
                                        } else if (TextUtils.isEmpty(addressType)) {
                                            ((HomeActivity) appCompatActivity).showToast("Please Select Address Type", Toast.LENGTH_SHORT);
                                        } else {
                                            executeServerRequest();
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        });

        // The three type buttons act as one radio group: each sets its code, clears every
        // highlight and then highlights itself.
        binding.btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressType = "0";
                clearSelector();
                setSelector(binding.btnHome);
            }
        });
        binding.btnOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressType = "1";
                clearSelector();
                setSelector(binding.btnOffice);
            }
        });

        binding.btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressType = "2";
                clearSelector();
                setSelector(binding.btnOther);
            }
        });

        // Only the state list is requested here, because the reply to it starts the city request.
        executeServerRequestState();
        return binding.getRoot();
    }

    //this is get called at resume
    @Override
    public void onResume() {
        // The title is posted on every resume, so it is restored when the screen returns from the
        // back stack.
        EventBus.getDefault().post(new TitleEvent("Add Address"));
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The location updates and the client started for this view's map end with it.
        if (mGoogleApiClient != null) {
            if (mLocationListener != null) {
                // Removal needs the same listener object that was passed to
                // requestLocationUpdates, which is why onConnected keeps it in mLocationListener.
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocationListener);
            }
            mGoogleApiClient.disconnect();
        }
        super.onDestroyView();
    }

    /**
     * Clear all selector
     */
    private void clearSelector() {
        binding.btnHome.setBackgroundResource(R.drawable.rounded_corner_edittext);
        binding.btnOffice.setBackgroundResource(R.drawable.rounded_corner_edittext);
        binding.btnOther.setBackgroundResource(R.drawable.rounded_corner_edittext);
    }

    /**
     * Set selector on clicked button
     */
    private void setSelector(Button button) {
        button.setBackgroundResource(R.drawable.rounded_corner_selected);
    }

    /**
     * Called when the request fails.
     */
    @Override
    public void onError(final String message) {
        // A failure that arrives after the fragment is hidden does not touch the activity's
        // loader.
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
        }
    }

    private void executeServerRequest() {
        requestTpe = "address";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<>();
        // The empty-string prefix turns every value into a String for the parameter map.
        params.put("flat_no", "" + binding.editFlat.getText().toString());
        params.put("locality", "" + binding.editStreet.getText().toString());
        params.put("landmark", "" + binding.editLandmark.getText().toString());
        params.put("name", "" + binding.editCustomer.getText().toString());
        params.put("pincode", "" + binding.editPincode.getText().toString());
        params.put("mobile_no", "" + binding.editContactNo.getText().toString());
        params.put("address_type", "" + addressType);
        // The id is found by looking up the selected name in the name list and reading the same
        // index in the id list. For example, with names ["Town / City", "A", "B"] and ids
        // ["CityID", "7", "9"], picking "B" gives index 2 and sends "9".
        params.put("city_id", "" + arraycityid.get(arraycity.indexOf(binding.editCity.getSelectedItem())));
        params.put("state_id", "" + arraystateid.get(arraystate.indexOf(binding.editState.getSelectedItem())));
        // Latitude and longitude are sent only when a position was set by the passed address, a
        // tap or a location fix.
        if (mSaveLocation != null) {
            params.put("latitude", "" + mSaveLocation.latitude);
            params.put("longitude", "" + mSaveLocation.longitude);
        }
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        // Add mode posts to the add endpoint; edit mode posts to the edit endpoint with addressid
        // appended.
        if (fromPage.equalsIgnoreCase("add")) {
            SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/addresses/add", params);
        } else {
            SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/addresses/edit/" + addressid, params);
        }
    }

    private void executeServerRequestCity() {
        // Setting requestTpe tells onResponse to parse the next reply as a city list.
        requestTpe = "city";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/cities/getList", params);
    }

    private void executeServerRequestState() {
        // Setting requestTpe tells onResponse to parse the next reply as a state list.
        requestTpe = "state";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry.example/states/getList", params);
    }

    /**
     * Called when the response arrives.
     */
    @Override
    public void onResponse(Object response) {
        // Replies that arrive while the fragment is not visible are dropped entirely, with no
        // parsing and no change to the spinners. Any parse failure below is logged and the rest of
        // that reply is skipped.
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
            try {
                if (requestTpe.equalsIgnoreCase("address")) {
                    ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
                    ((HomeActivity) appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    // The server message is shown whatever the result. Only a result of 1 closes
                    // the screen and posts an update event so that listening screens can reload
                    // their addresses.
                    if (volly_response.getResult() == 1) {
                        appCompatActivity.onBackPressed();
                        EventBus.getDefault().post(new DataUpdateEvent("updateAddress"));
                    }
                } else if (requestTpe.equalsIgnoreCase("city")) {
                    String jsonData = response + "";
                    // cityList is an object keyed by city id with the name as value. For example,
                    // {"cityList": {"7": "A"}} adds "A" to arraycity and "7" to arraycityid, after
                    // the placeholders.
                    JSONObject jsonObject = new JSONObject(jsonData).getJSONObject("cityList");
                    Iterator<String> iter = jsonObject.keys();
                    // The lists are cleared and the placeholders re-added first, so a repeated
                    // reply replaces the entries rather than appending to them.
                    arraycity.clear();
                    arraycityid.clear();
                    arraycity.add("Town / City");
                    arraycityid.add("CityID");
                    while (iter.hasNext()) {
                        String key = iter.next();
                        try {
                            Object value = jsonObject.get(key);
                            arraycity.add((String) value);
                            arraycityid.add(key);
                        } catch (JSONException e) {
                            // Something went wrong!
                        }
                    }
                    binding.editCity.setAdapter(new ArrayAdapter(appCompatActivity, R.layout.spinner_row, arraycity));
                    // In edit mode the stored city name selects its entry. A name the server did
                    // not return leaves the placeholder selected, and submit then asks for a city.
                    if (!TextUtils.isEmpty(city) && arraycity.contains(city)) {
                        binding.editCity.setSelection(arraycity.indexOf(city));
                    }
                } else if (requestTpe.equalsIgnoreCase("state")) {
                    String jsonData = response + "";
                    // stateList has the same id-to-name shape as cityList.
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
                            // Something went wrong!
                        }
                    }
                    binding.editState.setAdapter(new ArrayAdapter(appCompatActivity, R.layout.spinner_row, arraystate));
                    // The same name-based preselection as for cities, driven by the stored state
                    // name.
                    if (!TextUtils.isEmpty(state) && arraystate.contains(state)) {
                        binding.editState.setSelection(arraystate.indexOf(state));
                    }
                    // Load the cities once the states are in place
                    Handler handler = new Handler();
                    // The city request is posted 200 ms later on the Handler of the thread running
                    // onResponse, so requestTpe becomes "city" only after this state reply has
                    // been fully handled.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            executeServerRequestCity();
                        }
                    }, 200);
                }
            } catch (Exception ex) {
                SystemLog.e("ERROR", "" + ex.getMessage());
            }
        }
    }

    /**
     * Null until onMapReady runs; the location and marker code reads it only after that.
     */
    private GoogleMap mMap;

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMyLocationClickListener(this);
        // Permission is checked only now, because buildGoogleApiClient is useful only once mMap
        // exists.
        enableMyLocation();
        // A tap removes every marker, leaves one at the tapped point and makes it the position to
        // submit.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                mSaveLocation = point;
                mMap.clear();
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(point);
                markerOptions.title("Selected Position");
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                mMap.addMarker(markerOptions);
            }
        });

        try {
            // In edit mode the saved coordinates are parsed and shown at zoom 14. A value that
            // does not parse as a number throws, is logged, and leaves no marker.
            if (lat != null && lon != null && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                mSaveLocation = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                mMap.clear();
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(mSaveLocation);
                markerOptions.title("Selected Position");
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                mMap.addMarker(markerOptions);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mSaveLocation, 14));
            }
        } catch (Exception ex) {
            Log.e("Error", "" + ex.getMessage());
        }
    }

    /**
     * Matched in onRequestPermissionsResult to recognise this fragment's own request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Starts the location client if the fine location permission has been granted, otherwise requests it.
     */
    private void enableMyLocation() {
        if (checkPermission(appCompatActivity)) {// Access to the location has been granted to the app.
            if (mMap != null) {
                buildGoogleApiClient();
            }
        } else {// Permission to access the location is missing.
            // The fragment's own requestPermissions is used, so the answer is delivered to this
            // fragment's onRequestPermissionsResult.
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    public boolean checkPermission(AppCompatActivity appCompatActivity) {
        int result = ContextCompat.checkSelfPermission(appCompatActivity, android.Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                // An empty result array, which is what a cancelled request delivers, counts as a
                // denial. With permission denied the client is never built, so only taps or saved
                // coordinates set a position.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(appCompatActivity, "Now Location will display.", Toast.LENGTH_SHORT).show();
                    if (mMap != null) {
                        buildGoogleApiClient();
                    }
                } else {
                    Toast.makeText(appCompatActivity, "Now Location will not display.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false does not consume the click, so the map still runs its default move to
        // the user's location.
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {

    }

    /**
     * Displays a dialog with error message explaining that the location permission is missing.
     */
    private void showMissingPermissionError() {
        PermissionUtils.PermissionDeniedDialog.newInstance(true).show(appCompatActivity.getSupportFragmentManager(), "dialog");
    }

    /**
     * State shared by the connection callbacks, the location listener, addMarker and
     * onDestroyView. mLastLocation holds the first fix only, and mCurrLocationMarker is the marker
     * that addMarker drew.
     */
    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    Marker mCurrLocationMarker;
    LocationRequest mLocationRequest;
    LocationListener mLocationListener;

    /**
     * Each call builds and connects a new client and replaces the reference held in
     * mGoogleApiClient; onConnected runs once the connection succeeds.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(appCompatActivity).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mLocationRequest = new LocationRequest();
        // Updates arrive at most once per second with balanced power accuracy until the view is
        // destroyed. Only the first one is used.
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Permission is checked again because requestLocationUpdates needs it, and without it no
        // updates are requested.
        if (ContextCompat.checkSelfPermission(appCompatActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The listener is stored as it is passed, so onDestroyView can remove this exact
            // instance.
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Only the first fix is used
                    if (mLastLocation == null) {
                        mLastLocation = location;
                        if (mCurrLocationMarker != null) {
                            mCurrLocationMarker.remove();
                        }
                        // The first fix places the marker only when no saved coordinates came with
                        // the address, so an edited address keeps its stored position.
                        if (TextUtils.isEmpty(lat) && TextUtils.isEmpty(lon)) {
                            mSaveLocation = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                            addMarker();
                        }
                    }
                }
            });
        }
    }


    /**
     * Connection failures are ignored. No fix then arrives, and the position stays whatever a tap
     * or the saved coordinates set.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * A suspended connection is ignored as well; no reconnect is tried here.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * The position that is submitted; while it is null, latitude and longitude are left out of the
     * request.
     */
    LatLng mSaveLocation;

    /**
     * Does nothing until a first fix exists. Otherwise it clears every marker, including a tapped
     * one, draws the fix at zoom 14 and makes that fix the position to submit again.
     */
    private void addMarker() {
        if (mLastLocation != null) {
            mMap.clear();
            LatLng latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title("Current Position");
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            mCurrLocationMarker = mMap.addMarker(markerOptions);
            mSaveLocation = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }
    }

    /**
     * Returns true when either the GPS or the network provider is on, and treats an exception from
     * a check as that provider being off. Otherwise it offers a dialog that opens the location
     * settings and returns false, so the user has to tap the save button again after enabling one.
     */
    private boolean settingCheck() {
        LocationManager lm = (LocationManager) appCompatActivity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }


        if (!gps_enabled && !network_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(appCompatActivity);
            dialog.setMessage(appCompatActivity.getResources().getString(R.string.gps_network_not_enabled));
            dialog.setPositiveButton(appCompatActivity.getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    appCompatActivity.startActivity(myIntent);
                }
            });
            // Cancel only closes the dialog and leaves the position unchanged.
            dialog.setNegativeButton(appCompatActivity.getString(R.string.Cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * The saved coordinates as strings. They are set in onCreateView before the map is ready and
     * read in onMapReady, and while both are empty the first location fix sets the position.
     */
    String lat = "", lon = "";
}
