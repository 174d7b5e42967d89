/*
 * Shows saved addresses as a single-choice list for picking where to deliver, with edit and delete
 * on each row. selectedAddress holds the chosen address id. Clicking a row's deliver button or
 * radio button sets it, rebinds every row so only the matching radio is checked, and posts an
 * AddressEvent with that id on the default EventBus. For delete, the click stores the row index
 * and POSTs a request with the saved token, and onResponse, as the Volley listener, removes that
 * index when the result is 1. Edit opens AddAddressFragment with the address in its arguments, and
 * loader and toast calls cast the activity to HomeActivity.
 */
package com.melvolin.washndry.Adapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.AddressEvent;
import com.melvolin.washndry.Fragment.AddAddressFragment;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.AddressData;
import com.melvolin.washndry.Response.ResponceCommon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressSelectionAdapter extends RecyclerView.Adapter<AddressSelectionAdapter.ViewHolder> implements VolleyResponseListener {
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvname;
        public TextView tvaddress;
        public Button btnEdit;
        public Button btnDelete;
        public RadioButton radioAddress;
        public Button btnDeliver;

        public ViewHolder(View v) {
            super(v);
            tvname = v.findViewById(R.id.tvname);
            tvaddress = v.findViewById(R.id.tvaddress);
            btnEdit = v.findViewById(R.id.btnEdit);
            btnDelete = v.findViewById(R.id.btnDelete);
            radioAddress = v.findViewById(R.id.radioAddress);
            btnDeliver = v.findViewById(R.id.btnDeliver);
        }
    }

    /**
     * Kept by reference, so removals in onResponse also change the caller's list.
     */
    private List<AddressData> mData;
    private AppCompatActivity mActivity;
    /**
     * Index of the last row whose delete was clicked; read in onResponse to know which entry to
     * remove.
     */
    private int selectedItem = 0;
    /**
     * Starts empty, so no radio is checked until the user picks a row; matching by id rather than
     * position keeps the choice on the same address when other rows are removed.
     */
    private String selectedAddress = "";

    public AddressSelectionAdapter(AppCompatActivity activity, List<AddressData> myDataset) {
        SystemLog.e("AddressSelectionAdapter ", "AddressSelectionAdapter");
        mData = myDataset;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_selection_row, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SystemLog.e("onBindViewHolder ", "" + position);
        holder.tvname.setText(mData.get(position).getName());
        holder.tvaddress.setText(mData.get(position).getFlat_no() + " " +
                mData.get(position).getLocality() + " " +
                mData.get(position).getLandmark() + " " +
                mData.get(position).getCity_name() + " " +
                mData.get(position).getState_name() + " " +
                mData.get(position).getPincode());
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAddressFragment fragment = new AddAddressFragment();
                Bundle bundle = new Bundle();
                // Only the Address key is set here.
                bundle.putSerializable("Address", mData.get(position));
                fragment.setArguments(bundle);
                ApplicationCodeBase.getInstance().switchContent(fragment, mActivity.getSupportFragmentManager());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedItem = position;
                executeServerRequestDelete(mData.get(position).getId());
            }
        });
        // Both branches are needed because a recycled holder keeps its previous checked state; the
        // id match ignores case.
        if (mData.get(position).getId().equalsIgnoreCase(selectedAddress)) {
            holder.radioAddress.setChecked(true);
        } else {
            holder.radioAddress.setChecked(false);
        }
        holder.btnDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebinding all rows is what unchecks the radio of the previously chosen address.
                selectedAddress = mData.get(position).getId();
                notifyDataSetChanged();
                // Subscribers receive only the id; an event is posted on every click, even when
                // the same address is picked again.
                EventBus.getDefault().post(new AddressEvent(mData.get(position).getId()));
            }
        });
        holder.radioAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the deliver button; the radio's own checked toggle is then set
                // again by the rebind from selectedAddress.
                selectedAddress = mData.get(position).getId();
                notifyDataSetChanged();
                EventBus.getDefault().post(new AddressEvent(mData.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Shows the loader first; onError or onResponse dismisses it.
     */
    private void executeServerRequestDelete(String addressid) {
        ((HomeActivity) mActivity).showLoader();
        Map<String, String> params = new HashMap();

        // If the stored token is null, concatenation sends the text null.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(mActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, this, "https://laundry-service.example/addresses/delete/" + addressid, params);
    }

    @Override
    public void onError(String message) {
        // The cast is guarded so an activity that is not a HomeActivity only causes a log entry.
        try {
            ((HomeActivity) mActivity).dismissLoader();
        } catch (Exception e) {
            SystemLog.e("Error", "" + e.getMessage());
        }

    }

    @Override
    public void onResponse(Object response) {
        SystemLog.e("RESPONSE", "" + response);
        try {
            ((HomeActivity) mActivity).dismissLoader();
            ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceCommon.class);
            ((HomeActivity) mActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
            // Example: delete on row 1 sets selectedItem to 1; a reply with result 1 removes
            // mData[1] and rebinds. If that address was the selected one, selectedAddress keeps
            // its id, so no row is checked afterwards.
            if (volly_response.getResult() == 1) {
                mData.remove(selectedItem);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Parse or cast failures are only logged; the list is left as it was.
            SystemLog.e("ERROR", "" + e.getMessage());
        }
    }
}
