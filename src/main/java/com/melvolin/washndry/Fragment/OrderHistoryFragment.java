/*
 * Displays one order's details: delivery address, amount, tax, pickup and delivery slots and the
 * ordered items. onCreateView reads the order id from the arguments, sets up the item list and
 * sends a POST with the id and the stored token. The result comes back through the
 * VolleyResponseListener callbacks. requestTpe is set just before the request, and onResponse
 * parses the reply only when that tag matches. Both callbacks act only while the fragment is
 * visible, and they assume the host is a HomeActivity.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.OrderHistoryAdapter;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.OrderHistory;
import com.melvolin.washndry.Response.ResponceOrderDetail;
import com.melvolin.washndry.databinding.FragmentOrderhistoryBinding;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderHistoryFragment extends Fragment implements VolleyResponseListener {

    /**
     * Set in onCreateView and read by onResponse to fill the text views and the item list.
     */
    private FragmentOrderhistoryBinding binding;
    private LinearLayoutManager layoutManagerProduct;
    private AppCompatActivity appCompatActivity;

    //Data
    private ArrayList<OrderHistory> productData = new ArrayList<>();
    /**
     * Tags the request in flight so onResponse knows which response type to parse; "product" is
     * the only value set here.
     */
    private String requestTpe = "";
    private String orderID ="";

    /**
     * Posts the screen title on the default EventBus each time the fragment resumes, so a
     * subscriber can refresh its title when the user comes back to this screen.
     */
    @Override
    public void onResume() {
        EventBus.getDefault().post(new TitleEvent("ORDER HISTORY"));
        super.onResume();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orderhistory, null, false);
        // The fragment later casts this same reference to HomeActivity for the loader, so it must
        // be hosted by a HomeActivity.
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("Order History Screen","Init","View","load");

        layoutManagerProduct = new LinearLayoutManager(appCompatActivity);
        layoutManagerProduct.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerProduct.setLayoutManager(layoutManagerProduct);
        // Tells the RecyclerView that its own size does not change when the adapter contents
        // change.
        binding.recyclerProduct.setHasFixedSize(true);

        // With no "id" argument, orderID stays "" and the request is still sent with empty ids.
        if (getArguments() != null && getArguments().containsKey("id")) {
            orderID = getArguments().getString("id");
        }
        // Runs on every onCreateView, so each time the view is recreated the details are fetched
        // again.
        executeServerRequestProduct();

        return binding.getRoot();
    }
    private void executeServerRequestProduct() {
        // Must be set before the request so the check in onResponse matches.
        requestTpe = "product";
        ((HomeActivity)appCompatActivity).showLoader();

        Map<String, String> params = new HashMap<>();
        // The same value goes under both keys. A null from getString becomes the text "null"
        // through the string concatenation.
        params.put("id", "" + orderID);
        params.put("order_id", "" + orderID);
        params.put("token", ""+ SharePrefrenceCodeBase.getInstance().getPreference (appCompatActivity).getPrefrenceString("token"));
        // The result arrives at onResponse or onError on this fragment.
        SuperwashApplication.makeVolleyRequest (Request.Method.POST, this, "https://api.laundry-service.example/orders/getOrderDetail", params);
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
                if(requestTpe.equalsIgnoreCase("product")) {
                    // Clear the list and attach an empty adapter before parsing. If parsing throws
                    // or the result is not 1, the list then shows no items instead of items from
                    // an earlier response.
                    productData.clear();
                    binding.recyclerProduct.setAdapter(new OrderHistoryAdapter(appCompatActivity, productData));
                    ResponceOrderDetail volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceOrderDetail.class);
                    // Only a result of 1 fills the views; any other value leaves them unchanged
                    // apart from the emptied list.
                    if (volly_response.getResult() == 1) {
                        binding.tvaddressname.setText(volly_response.getorderData().getAddress().getName());
                        binding.tvaddresscontact.setText(volly_response.getorderData().getAddress().getMobileno());
                        // Joins flat number, locality, landmark, city name, state name and pincode
                        // with single spaces.
                        binding.tvaddress.setText(volly_response.getorderData().getAddress().getFlat_no()+" "+volly_response.getorderData().getAddress().getLocality()+" "+volly_response.getorderData().getAddress().getLandmark()+" "+volly_response.getorderData().getAddress().getCity().getCity().getName()+" "+volly_response.getorderData().getAddress().getState().getState().getName()+" "+volly_response.getorderData().getAddress().getPincode());
                        // Made visible first, so that a label hidden by an earlier response shows
                        // again when the code is known.
                        binding.tvaddresstype.setVisibility(View.VISIBLE);
                        // Address type codes map "0" to Home, "1" to Office and "2" to Other; any
                        // other code hides the label.
                        if(volly_response.getorderData().getAddress().getAddress_type().equalsIgnoreCase("0")){
                           binding.tvaddresstype.setText("Home");
                        }else if(volly_response.getorderData().getAddress().getAddress_type().equalsIgnoreCase("1")){
                            binding.tvaddresstype.setText("Office");
                        }else if(volly_response.getorderData().getAddress().getAddress_type().equalsIgnoreCase("2")){
                            binding.tvaddresstype.setText("Other");
                        }else{
                            binding.tvaddresstype.setVisibility(View.GONE);
                        }
                        binding.tvOrderAmount.setText("Rs "+volly_response.getorderData().getOrderDetailsData().getTotal_amount());
                        binding.tvOrdername.setText("Order ID : #"+volly_response.getorderData().getOrderDetailsData().getId());
                        // The server sends the date as yyyy-MM-dd and it is shown as a two-digit
                        // day, short month name and four-digit year.
                        binding.tvpickupDate.setText(ApplicationCodeBase.getInstance().getFormattedDate(volly_response.getorderData().getOrderDetailsData().getPickupdate(),"yyyy-MM-dd","dd MMM yyyy"));
                        binding.tvpickupTime.setText(volly_response.getorderData().getOrderDetailsData().getPickuptime());
                        binding.tvdeliveryDate.setText(ApplicationCodeBase.getInstance().getFormattedDate(volly_response.getorderData().getOrderDetailsData().getDeliverydate(),"yyyy-MM-dd","dd MMM yyyy"));
                        binding.tvdeliveryTime.setText(volly_response.getorderData().getOrderDetailsData().getDeliverytime());
                        binding.tvGst.setText("(Include GST "+volly_response.getorderData().getOrderDetailsData().getGst_amt()+")");
                        // Each cart entry contributes its getvorOrderDetail object to the list, in
                        // server order.
                        for (int i = 0; i < volly_response.getcartList().size(); i++) {
                            productData.add(volly_response.getcartList().get(i).getvorOrderDetail());
                        }
                        // A new adapter over the filled list replaces the empty one set earlier.
                        binding.recyclerProduct.setAdapter(new OrderHistoryAdapter(appCompatActivity, productData));
                    }
                }
            }catch (Exception ex){
                // A parse error or a missing nested field lands here and is only logged. Views
                // filled before the failure keep their new values.
                SystemLog.e("ERROR",""+ex.getMessage());
            }
        }
    }

}
