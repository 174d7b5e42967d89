/*
 * Lists the customer's orders in one vertical list that switches between active orders and all
 * orders, fetched from two server endpoints. The two tab views set requestTpe and send the
 * matching request. onResponse uses that same field to pick the response type and the adapter,
 * OrderAdapter for active orders and PreviousOrderAdapter for all orders, and switches between the
 * list and an empty-state view. While started, the fragment listens on EventBus for CartEvent and
 * reloads whichever list is currently chosen. The host must be a HomeActivity for the loader
 * calls.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.OrderAdapter;
import com.melvolin.washndry.Adapter.PreviousOrderAdapter;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.CartEvent;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.OrderDetailsData;
import com.melvolin.washndry.Response.ResponceActiveOrderList;
import com.melvolin.washndry.Response.ResponceOrderList;
import com.melvolin.washndry.databinding.FragmentMyorderBinding;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends Fragment implements VolleyResponseListener {
    private AppCompatActivity appCompatActivity;
    private FragmentMyorderBinding binding;
    private LinearLayoutManager layoutManagerProduct;
    /**
     * Shared by both lists; each successful reply clears and refills it before a new adapter is
     * set.
     */
    private ArrayList<OrderDetailsData> orderDetailsData = new ArrayList<>();
    /**
     * Either "activeorder" or "allorder" once onCreateView has run; it names both the request in
     * flight and the list a CartEvent reloads.
     */
    private String requestTpe = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myorder, null, false);
        appCompatActivity = (AppCompatActivity) getActivity();


        SuperwashApplication.ReportAnalytics("My Order Screen", "Init", "View", "load");
        layoutManagerProduct = new LinearLayoutManager(appCompatActivity);
        layoutManagerProduct.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerProduct.setLayoutManager(layoutManagerProduct);
        binding.recyclerProduct.setHasFixedSize(true);

        // Active orders are what the screen shows when it opens.
        executeServerRequestActiveOrder();

        binding.tvActiveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SuperwashApplication.ReportAnalytics("My Order Screen", "Click", "Button", "Active Order");

                executeServerRequestActiveOrder();
            }
        });

        binding.tvAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperwashApplication.ReportAnalytics("My Order Screen", "Click", "Button", "All Order");

                executeServerRequestAllOrder();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {

        // Posts the "My Order" title on every resume, before the superclass call.
        EventBus.getDefault().post(new TitleEvent("My Order"));
        super.onResume();
    }

    private void executeServerRequestActiveOrder() {
        requestTpe = "activeorder";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, MyOrderFragment.this, "https://laundry.example/orders/getActiveOrders", params);
    }

    private void executeServerRequestAllOrder() {
        requestTpe = "allorder";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, MyOrderFragment.this, "https://laundry.example/orders/getAllOrders", params);
    }

    @Override
    public void onError(String message) {
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a CartEvent posted while the fragment is
        // stopped is not delivered and causes no reload.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Reloads whichever order list is currently shown
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartEvent(CartEvent event) {
        SystemLog.e("IN CART", "EVENT");
        final Handler handler = new Handler();
        // ThreadMode.MAIN delivers on the main thread, so this handler runs the reload there 200
        // ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any value other than "activeorder" reloads all orders, so the else branch covers
                // "allorder".
                if (requestTpe.equalsIgnoreCase("activeorder"))
                    executeServerRequestActiveOrder();
                else
                    executeServerRequestAllOrder();
            }
        }, 200);
    }

    @Override
    public void onResponse(Object response) {
        // A reply that comes while the fragment is not visible is ignored, and the loader stays
        // up.
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
            try {
                // The reply is parsed by the list chosen at request time: "allorder" as
                // ResponceOrderList, "activeorder" as ResponceActiveOrderList; any other value is
                // parsed as neither.
                if (requestTpe.equalsIgnoreCase("allorder")) {
                    ResponceOrderList volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceOrderList.class);
                    // A result other than 1 leaves the current list and its visibility untouched.
                    if (volly_response.getResult() == 1) {

                        orderDetailsData.clear();
                        for (int i = 0; i < volly_response.getResponcedetails().size(); i++)
                            orderDetailsData.add(volly_response.getResponcedetails().get(i).getOrderDetailsData());

                        binding.recyclerProduct.setAdapter(new PreviousOrderAdapter(appCompatActivity, orderDetailsData));

                        // Empty-state swap: zero orders hides relativeList and shows
                        // relativeEmpty, and one or more orders does the reverse.
                        if (orderDetailsData.size() > 0) {
                            binding.relativeList.setVisibility(View.VISIBLE);
                            binding.relativeEmpty.setVisibility(View.GONE);
                        } else {
                            binding.relativeList.setVisibility(View.GONE);
                            binding.relativeEmpty.setVisibility(View.VISIBLE);
                        }


                    }
                } else if (requestTpe.equalsIgnoreCase("activeorder")) {
                    ResponceActiveOrderList volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceActiveOrderList.class);
                    if (volly_response.getResult() == 1) {

                        orderDetailsData.clear();
                        for (int i = 0; i < volly_response.getResponcedetails().size(); i++)
                            orderDetailsData.add(volly_response.getResponcedetails().get(i).getOrderDetailsData());

                        // Active orders use OrderAdapter over the same shared list.
                        binding.recyclerProduct.setAdapter(new OrderAdapter(appCompatActivity, orderDetailsData));

                        if (orderDetailsData.size() > 0) {
                            binding.relativeList.setVisibility(View.VISIBLE);
                            binding.relativeEmpty.setVisibility(View.GONE);
                        } else {
                            binding.relativeList.setVisibility(View.GONE);
                            binding.relativeEmpty.setVisibility(View.VISIBLE);
                        }


                    }
                }
            } catch (Exception ex) {
                // Parse errors and nulls in the reply are only logged, with no retry and no change
                // to the views.
                SystemLog.e("ERROR", "" + ex.getMessage());
            }
        }
    }
}
