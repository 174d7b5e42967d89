/*
 * Shows the progress of one order. onCreateView reads the order id from the arguments and posts a
 * status request with the id and the stored token. onResponse turns the reply into formatted
 * pickup and delivery dates and times, plus a status label, a progress ring and four step markers.
 * requestTpe is set just before the request so the response is parsed only when the tag matches.
 * getFormattedDate converts the server's yyyy-MM-dd dates for display. Both callbacks act only
 * while the fragment is visible, and they assume the host is a HomeActivity.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceOrderStatus;
import com.melvolin.washndry.databinding.FragmentOrderstatusBinding;
import com.android.volley.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderStatusFragment extends Fragment implements VolleyResponseListener{
    private FragmentOrderstatusBinding binding;
    private AppCompatActivity appCompatActivity;
    /**
     * Tags the request in flight; onResponse parses only when it equals "getorder".
     */
    private String requestTpe = "";
    private String orderID ="";
    @Override
    public void onCreate ( Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
    }

    @Override
    public void onResume() {
        // Posts the screen title on the default EventBus on every resume.
        EventBus.getDefault().post(new TitleEvent("Order Status"));
        super.onResume();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_orderstatus, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("Order Status Screen","Init","View","load");
        // Without an "id" argument, orderID stays "" and is sent empty in both the path and the
        // parameters.
        if (getArguments() != null && getArguments().containsKey("id")) {
            orderID = getArguments().getString("id");
        }
        // Runs each time the view is created, so returning to this screen fetches the status
        // again.
        executeServerRequest();

        return binding.getRoot();
    }
    private void executeServerRequest() {
        // Must be set before the request for the check in onResponse to pass.
        requestTpe = "getorder";
        ((HomeActivity)appCompatActivity).showLoader();

        Map<String, String> params = new HashMap<>();
        params.put("token", ""+ SharePrefrenceCodeBase.getInstance().getPreference (appCompatActivity).getPrefrenceString("token"));
        params.put("id", "" + orderID);
        params.put("order_id", "" + orderID);
        // The order id is appended to the path and also sent in the body under "id" and
        // "order_id".
        SuperwashApplication.makeVolleyRequest (Request.Method.POST, this, "https://api.laundry-service.example/orders/getOrderStatus/"+orderID, params);
    }
    /**
     * Re-renders a date string from one pattern to another in the default locale. A yyyy-MM-dd
     * value comes back as dd/MM/yyyy with the same day, month and year. Text that does not fit
     * currentformat comes back as it is.
     */
    private String getFormattedDate(String currentdate,String currentformat, String format) {
        // This outer catch handles failures outside parsing, such as an invalid pattern in the
        // SimpleDateFormat constructor or a null date, which makes parse throw a
        // NullPointerException. Either way the input is logged and returned unchanged.
        try{
            SimpleDateFormat sdf = new SimpleDateFormat(currentformat);
            Calendar c = Calendar.getInstance();
            try {
                // On a ParseException the input is returned as it is, rather than the Calendar's
                // current time in the new pattern.
                c.setTime(sdf.parse(currentdate));
            } catch (ParseException e) {
                e.printStackTrace();
                return currentdate;
            }
            // The parsed instant is formatted with the target pattern, so only the text layout
            // changes.
            sdf = new SimpleDateFormat(format);
            currentdate = sdf.format(c.getTime());
        }catch (Exception ex){
            SystemLog.e("Error",""+ex.getMessage());
        }
        return currentdate;
    }
    @Override
    public void onError(String message) {
        // When the fragment is not visible, the callback does nothing, not even dismiss the
        // loader.
        if (isVisible()) {
            ((HomeActivity)appCompatActivity).dismissLoader();
        }
    }

    @Override
    public void onResponse(Object response) {
        if (isVisible()) {
            ((HomeActivity)appCompatActivity).dismissLoader();
            try {
                if(requestTpe.equalsIgnoreCase("getorder")){
                    ResponceOrderStatus volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceOrderStatus.class);
                    // A result other than 1 shows the server's message as a toast, and no views
                    // are changed.
                    if (volly_response.getResult() == 1) {
                        // If the details are null, nothing is shown and no message appears, though
                        // the loader is already dismissed.
                        if(volly_response.getResponcedetails()!=null) {
                            binding.tvPickupDate.setText(getFormattedDate(volly_response.getResponcedetails().getorderDetailsData().getPickupdate(), "yyyy-MM-dd", "dd/MM/yyyy"));
                            binding.tvDeliveryDate.setText(getFormattedDate(volly_response.getResponcedetails().getorderDetailsData().getDeliverydate(), "yyyy-MM-dd", "dd/MM/yyyy"));
                            binding.tvPickupTime.setText(volly_response.getResponcedetails().getorderDetailsData().getPickuptime());
                            binding.tvDeliveryTime.setText(volly_response.getResponcedetails().getorderDetailsData().getDeliverytime());
                            // Status codes "0" to "4" set the label, the footer and the ring at 0,
                            // 25, 50, 75 or 100. The same codes set how many of the four step
                            // markers are red and show their icons: none for "0", then one per
                            // step up to four for "4". For example, "2" gives Cleaning / In
                            // Process, 50, the first two markers red and the first two icons
                            // shown.
                            if (volly_response.getResponcedetails().getorderDetailsData().getOrder_status().equalsIgnoreCase("0")) {
                                binding.tvStatus.setText("Order");
                                binding.tvStatusFooter.setText("Pending");
                                // Each known code sets all four markers and icons explicitly, so
                                // the display does not depend on the previous response.
                                binding.donutProgress.setProgress(0);
                                ((HomeActivity) appCompatActivity).showToast("Your Order has been received. Confirmation is pending.", Toast.LENGTH_SHORT);
                                binding.view1.setBackgroundResource(R.drawable.circle);
                                binding.view2.setBackgroundResource(R.drawable.circle);
                                binding.view3.setBackgroundResource(R.drawable.circle);
                                binding.view4.setBackgroundResource(R.drawable.circle);
                                binding.img1.setVisibility(View.GONE);
                                binding.img2.setVisibility(View.GONE);
                                binding.img3.setVisibility(View.GONE);
                                binding.img4.setVisibility(View.GONE);
                            } else if (volly_response.getResponcedetails().getorderDetailsData().getOrder_status().equalsIgnoreCase("1")) {
                                binding.tvStatus.setText("Order");
                                binding.tvStatusFooter.setText("Placed");
                                binding.donutProgress.setProgress(25);
                                binding.view1.setBackgroundResource(R.drawable.circlered);
                                binding.view2.setBackgroundResource(R.drawable.circle);
                                binding.view3.setBackgroundResource(R.drawable.circle);
                                binding.view4.setBackgroundResource(R.drawable.circle);
                                binding.img1.setVisibility(View.VISIBLE);
                                binding.img2.setVisibility(View.GONE);
                                binding.img3.setVisibility(View.GONE);
                                binding.img4.setVisibility(View.GONE);
                            } else if (volly_response.getResponcedetails().getorderDetailsData().getOrder_status().equalsIgnoreCase("2")) {
                                binding.tvStatus.setText("Cleaning");
                                binding.tvStatusFooter.setText("In Process");
                                binding.donutProgress.setProgress(50);
                                binding.view1.setBackgroundResource(R.drawable.circlered);
                                binding.view2.setBackgroundResource(R.drawable.circlered);
                                binding.view3.setBackgroundResource(R.drawable.circle);
                                binding.view4.setBackgroundResource(R.drawable.circle);
                                binding.img1.setVisibility(View.VISIBLE);
                                binding.img2.setVisibility(View.VISIBLE);
                                binding.img3.setVisibility(View.GONE);
                                binding.img4.setVisibility(View.GONE);
                            } else if (volly_response.getResponcedetails().getorderDetailsData().getOrder_status().equalsIgnoreCase("3")) {
                                binding.tvStatus.setText("Order");
                                binding.tvStatusFooter.setText("Dispatched");
                                binding.donutProgress.setProgress(75);
                                binding.view1.setBackgroundResource(R.drawable.circlered);
                                binding.view2.setBackgroundResource(R.drawable.circlered);
                                binding.view3.setBackgroundResource(R.drawable.circlered);
                                binding.view4.setBackgroundResource(R.drawable.circle);
                                binding.img1.setVisibility(View.VISIBLE);
                                binding.img2.setVisibility(View.VISIBLE);
                                binding.img3.setVisibility(View.VISIBLE);
                                binding.img4.setVisibility(View.GONE);
                            } else if (volly_response.getResponcedetails().getorderDetailsData().getOrder_status().equalsIgnoreCase("4")) {
                                binding.tvStatus.setText("Order");
                                binding.tvStatusFooter.setText("Delivered");
                                binding.donutProgress.setProgress(100);
                                binding.view1.setBackgroundResource(R.drawable.circlered);
                                binding.view2.setBackgroundResource(R.drawable.circlered);
                                binding.view3.setBackgroundResource(R.drawable.circlered);
                                binding.view4.setBackgroundResource(R.drawable.circlered);
                                binding.img1.setVisibility(View.VISIBLE);
                                binding.img2.setVisibility(View.VISIBLE);
                                binding.img3.setVisibility(View.VISIBLE);
                                binding.img4.setVisibility(View.VISIBLE);
                                // Only this branch changes tvdeliver's visibility.
                                binding.tvdeliver.setVisibility(View.VISIBLE);
                            } else {
                                // An unknown code is shown as raw text in the label. The footer,
                                // ring, markers and icons keep whatever they showed before.
                                binding.tvStatus.setText(volly_response.getResponcedetails().getorderDetailsData().getOrder_status());
                            }
                        }
                    } else {
                        ((HomeActivity)appCompatActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }catch (Exception ex){
                // Any exception, such as a missing nested field, is only logged. Views set before
                // it keep their new values.
                SystemLog.e("ERROR",""+ex.getMessage());
            }
        }
    }

}
