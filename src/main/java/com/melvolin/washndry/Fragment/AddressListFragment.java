/*
 * Shows the user's saved addresses, fetched from the server, and opens the add-address screen from
 * either of two controls. onCreateView sets up the list and sends a POST carrying the stored
 * token. onResponse turns the reply into addressData and hands it to an AddressAdapter. requestTpe
 * is set before each request and read when the reply arrives to choose how to parse it. While the
 * fragment is started, it listens on EventBus, and an "updateAddress" DataUpdateEvent triggers a
 * fresh fetch 200 ms later.
 */
package com.melvolin.washndry.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.AddressAdapter;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.AddressEvent;
import com.melvolin.washndry.Event.DataUpdateEvent;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.AddressData;
import com.melvolin.washndry.Response.ResponceAddress;
import com.melvolin.washndry.databinding.FragmentAddresslistBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListFragment extends Fragment implements VolleyResponseListener
{
//    Activity
    private AppCompatActivity appCompatActivity;
//Databinding
    private FragmentAddresslistBinding binding;
//    Layout Manager
    private LinearLayoutManager layoutManagerAddress;
//    Request Fields
    private String requestTpe = "";
    /**
     * Holds the id from the latest AddressEvent received between onStart and onStop; it stays
     * empty until one arrives.
     */
    private String addressID = "";
//    Arraylist
    private ArrayList<AddressData> addressData = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        // Posted on every resume, so the title is announced again whenever this screen comes back
        // to the foreground.
        EventBus.getDefault().post(new TitleEvent("Address Selection"));
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //        Initilize binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addresslist, null, false);
//        Initializing fields
        appCompatActivity = (AppCompatActivity) getActivity();
//        Initializing Analytics
        SuperwashApplication.ReportAnalytics("Address List Screen","Init","View","load");
 // Initialising linear layout manager
        layoutManagerAddress = new LinearLayoutManager(appCompatActivity);
        layoutManagerAddress.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerAddress.setLayoutManager(layoutManagerAddress);
        // Tells the list its own size does not change with the number of addresses.
        binding.recyclerAddress.setHasFixedSize(true);
        binding.imgAddAddress.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SuperwashApplication.ReportAnalytics("Address List Screen","Click","Button","Add Address");

                AddAddressFragment addAddressFragment = new AddAddressFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("fromprofile","fromprofile");
                addAddressFragment.setArguments(bundle);
                // Both add controls run the same steps: they log the click and replace this screen
                // with a new AddAddressFragment given the "fromprofile" argument.
                ApplicationCodeBase.getInstance().switchContent(addAddressFragment,appCompatActivity.getSupportFragmentManager());

            }
        });
        binding.tvAddAddress.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SuperwashApplication.ReportAnalytics("Address List Screen","Click","Button","Add Address");
                AddAddressFragment addAddressFragment = new AddAddressFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("fromprofile","fromprofile");
                addAddressFragment.setArguments(bundle);
                ApplicationCodeBase.getInstance().switchContent(addAddressFragment,appCompatActivity.getSupportFragmentManager());
            }
        });
        // Runs each time the view is created, so a recreated view fetches the list again.
        executeServerRequest();
        return binding.getRoot();
    }

    private void executeServerRequest()
    {
        requestTpe = "address";
        SystemLog.e("IN LIST CALL","IN LIST CALLL");
        ((HomeActivity)appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<>();
        // String concatenation turns a null preference into the text "null" instead of throwing.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        // This fragment is the listener, so the reply comes back through onResponse or onError.
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://app-backend.example/addresses/getAaddress", params);
    }

    @Override
    public void onError(String message)
    {
        // isVisible is false once the view is gone, so a late error does not touch the activity's
        // loader.
        if (isVisible())
        {
            ((HomeActivity) appCompatActivity).dismissLoader();
        }
    }

    @Override
    public void onResponse(Object response)
    {
        if (isVisible())
        {
            ((HomeActivity)appCompatActivity).dismissLoader();
            try
            {
                if (requestTpe.equalsIgnoreCase("address"))
                {
                    // Volley hands back an Object, which is turned into text with String.valueOf
                    // before Gson maps it onto ResponceAddress.
                    ResponceAddress volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceAddress.class);
                    SystemLog.e("volly_response", "" + volly_response.getResult());
                    // Only result 1 rebuilds the list; any other value leaves addressData and the
                    // adapter as they were, though the notify below still runs.
                    if(volly_response.getResult()== 1)
                    {
                        SystemLog.e("getResult",""+volly_response.getResult());
                        addressData.clear();
                        // Copy city and state names into each address before listing it
                        for(int i=0; i<volly_response.getResponcedetails().size(); i++)
                        {
                            SystemLog.e("LOOP",""+i);
                            // Each entry must carry a city and a state; a missing one throws, is
                            // caught below, and leaves addressData holding only the entries before
                            // it, which the list then shows.
                            volly_response.getResponcedetails().get(i).getAddress().setCity_name(volly_response.getResponcedetails().get(i).getCity().getName());
                            volly_response.getResponcedetails().get(i).getAddress().setState_name(volly_response.getResponcedetails().get(i).getState().getName());
                            addressData.add(volly_response.getResponcedetails().get(i).getAddress());
                        }
                        // With no addresses the adapter is not replaced; one already shown holds
                        // this same list and is told below that it is now empty.
                        if(addressData.size()>0)
                        {
                            // A new adapter is attached on every non-empty reply; for example, a
                            // refresh that returns 3 addresses replaces the current adapter with
                            // one over those 3.
                            binding.recyclerAddress.setAdapter(new AddressAdapter(appCompatActivity,addressData));
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // Parse and null failures are only logged, and the screen keeps whatever the list
                // already holds.
                SystemLog.e("ERROR",""+ex.getMessage());
            }
            // An adapter already shown holds addressData, so it is told what is in it now, also
            // after an error left only part of the list.
            if(binding.recyclerAddress.getAdapter()!=null)
            {
                binding.recyclerAddress.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event)
    {
        addressID = event.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUpdateEvent(DataUpdateEvent event)
    {
        // The id is compared ignoring case, and an event received while the fragment is hidden
        // triggers no fetch.
        if(isVisible() && event.getId().equalsIgnoreCase("updateAddress"))
        {
            // The subscriber runs on the main thread, so this Handler posts back to the main
            // looper, and the fetch starts 200 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    executeServerRequest();
                }
            },200);
        }
    }
    @Override
    public void onStart()
    {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events reach the fragment only
        // while it is started, and it is never registered twice.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
