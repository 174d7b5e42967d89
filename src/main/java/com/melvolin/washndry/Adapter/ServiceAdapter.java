/*
 * Shows the available services with a name and image for each. A tap first posts that service's id
 * to the cart-update endpoint, and only when the server reports success does onResponse open
 * ServiceDetailsFragment with the service's id and name. selectedItem connects the tap to the
 * reply that comes later. When the server reports failure, its message is shown and the screen
 * stays as it is. The host must be a HomeActivity because the loader and toast calls cast to it.
 */
package com.melvolin.washndry.Adapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Fragment.ServiceDetailsFragment;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ResponceCommon;
import com.melvolin.washndry.Response.ServiceData;
import com.android.volley.Request;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> implements VolleyResponseListener {


    private List<ServiceData> mData;
    private AppCompatActivity mActivity;


    public ServiceAdapter(AppCompatActivity mActivity, List<ServiceData> mData) {
        this.mData = mData;
        this.mActivity = mActivity;

    }

    @Override
    public ServiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.text_name.setText(mData.get(position).getName());
        // One service name, matched ignoring case, gets a shorter label and a bundled drawable.
        // The Picasso load below still runs for that row, so a loaded image may replace the
        // drawable afterwards.
        if (mData.get(position).getName().toString().equalsIgnoreCase("Premium Wash/Dry Cleaning")) {
            holder.text_name.setText("Dry Cleaning");
            holder.imageService.setImageResource(R.drawable.dry_clean);
        }
        try {
            // Uses the same upload base path as the other adapters, resized to 100x100; load
            // failures are ignored.
            Picasso.with(mActivity).load("https://laundry.example/app/webroot/img/upload/" + mData.get(position).getImagename()).resize(100, 100).into(holder.imageService, new Callback() {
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
        // The click stores the bind-time position so that onResponse knows which service to open.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = position;
                executeServerRequest(mData.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView text_name;
        public ImageView imageService;
        public RelativeLayout cardView;

        public ViewHolder(View v) {
            super(v);
            text_name = v.findViewById(R.id.header_title);
            imageService = v.findViewById(R.id.imgService);
            cardView = v.findViewById(R.id.cardView);
        }
    }

    /**
     * Index of the last tapped row, read in onResponse to build the fragment arguments. A second
     * tap before the first reply changes which service opens.
     */
    private int selectedItem = 0;

    private void executeServerRequest(String serviceId) {


        ((HomeActivity) mActivity).showLoader();
        // The request carries the stored token and the tapped service's id as form parameters, and
        // the loader stays up until a callback dismisses it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(mActivity).getPrefrenceString("token"));
        // The service id goes in the POST body, unlike the add-to-cart request, which puts its
        // values in the URL path.
        params.put("service_id", "" + serviceId);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, ServiceAdapter.this, "https://laundry.example/carts/update_data", params);


    }


    @Override
    public void onError(String message) {
        // Any exception from the cast or from dismissing the loader is logged instead of being
        // thrown.
        try {
            ((HomeActivity) mActivity).dismissLoader();
        } catch (Exception ex) {
            SystemLog.e("Error", "" + ex.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        SystemLog.e("RESPONSE", "" + response);
        try {
            ((HomeActivity) mActivity).dismissLoader();
            ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
            // A result of 1 counts as success; any other value keeps the user on this screen.
            if (volly_response.getResult() == 1) {
                ServiceDetailsFragment serviceDetailsFragment = new ServiceDetailsFragment();
                Bundle bundle = new Bundle();

                // Arguments are passed under the keys "service_id" and "name"; the empty-string
                // prefix turns a null into the text "null".
                bundle.putString("service_id", "" + mData.get(selectedItem).getId());
                bundle.putString("name", "" + mData.get(selectedItem).getName());

                serviceDetailsFragment.setArguments(bundle);
                // The details screen replaces the current content through the host activity's
                // support fragment manager.
                ApplicationCodeBase.getInstance().switchContent(serviceDetailsFragment, mActivity.getSupportFragmentManager());

            } else {
                ((HomeActivity) mActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
            }
        } catch (Exception ex) {
            // A parse or navigation failure is only logged, so no screen change happens.
            SystemLog.e("ERROR", "" + ex.getMessage());
        }


    }
}
