/*
 * Lists saved addresses in a RecyclerView and lets the user delete or edit each one. Each row
 * shows the name, the contact number, six address fields joined by spaces and a type label. A
 * delete click stores the row index in selectedItem and POSTs a delete request with the saved
 * token. The adapter is its own Volley listener, so onResponse dismisses the loader, shows the
 * server message and, when the result is 1, removes the stored index from the list. An edit click
 * opens AddAddressFragment with the address in its arguments, and loader and toast calls cast the
 * activity to HomeActivity.
 */
package com.melvolin.washndry.Adapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Fragment.AddAddressFragment;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.AddressData;
import com.melvolin.washndry.Response.ResponceCommon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements VolleyResponseListener{
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvname;
        public TextView tvaddress;
        public TextView tvaddresstype;
        public TextView tvaddresscontact;
        public ImageView btnDelete,imgEdit;

        public ViewHolder(View v) {
            super(v);
            tvname = v.findViewById(R.id.tvname);
            tvaddress = v.findViewById(R.id.tvaddress);
            tvaddresstype= v.findViewById(R.id.tvaddresstype);
            tvaddresscontact= v.findViewById(R.id.tvaddresscontact);
            btnDelete=v.findViewById(R.id.btnDelete);
            imgEdit=v.findViewById(R.id.imgEdit);
        }
    }

    /**
     * Kept by reference rather than copied, so a removal in onResponse also changes the caller's
     * list.
     */
    private List<AddressData> mData;
    private AppCompatActivity mActivity;
    private String requestType = "";
    /**
     * Index of the row whose delete was clicked last; only one is kept, so it must still point at
     * that row when the delete reply arrives.
     */
    private int selectedItem=0;
    public AddressAdapter(AppCompatActivity activity, List<AddressData> myDataset) {
        mData = myDataset;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_row, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvname.setText(mData.get(position).getName());
        holder.tvaddresscontact.setText(mData.get(position).getMobileno());
        // String concatenation turns a null field into the text null within the joined line.
        holder.tvaddress.setText(mData.get(position).getFlat_no() + " " +
                mData.get(position).getLocality() + " " +
                mData.get(position).getLandmark() + " " +
                mData.get(position).getCity_name() + " " +
                mData.get(position).getState_name() + " " +
                mData.get(position).getPincode());
        // Codes 0, 1 and 2 map to Home, Office and Other; any other code sets no text, so a
        // recycled row keeps its earlier label.
        if(mData.get(position).getAddress_type().equalsIgnoreCase("0")) {
            holder.tvaddresstype.setText("Home");
        }
        if(mData.get(position).getAddress_type().equalsIgnoreCase("1")){
            holder.tvaddresstype.setText("Office");
        }
        if(mData.get(position).getAddress_type().equalsIgnoreCase("2")){
            holder.tvaddresstype.setText("Other");
        }
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded before the request so onResponse knows which list entry to remove.
                selectedItem=position;
                executeServerRequestDelete(mData.get(position).getId());
            }
        });
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAddressFragment fragment=new AddAddressFragment();
                Bundle bundle = new Bundle();
                // The same AddressData goes in under both Address and UpdateAddress, and the
                // string under fromprofile is accepted because String is Serializable.
                bundle.putSerializable("Address", mData.get(position));
                bundle.putSerializable("UpdateAddress", mData.get(position));
                bundle.putSerializable("fromprofile","fromprofile");
                fragment.setArguments(bundle);
                ApplicationCodeBase.getInstance().switchContent(fragment,mActivity.getSupportFragmentManager());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Shows the loader first; onError or onResponse dismisses it when Volley replies.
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
        SystemLog.e("RESPONSE",""+response);
        try {
            ((HomeActivity) mActivity).dismissLoader();
            ResponceCommon volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response),ResponceCommon.class);
            ((HomeActivity) mActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
            // Example: delete on row 2 sets selectedItem to 2; a reply with result 1 removes
            // mData[2], and notifyDataSetChanged rebinds every row so the click handlers capture
            // the shifted positions.
            if(volly_response.getResult()==1) {
                mData.remove(selectedItem);
                notifyDataSetChanged();
            }
        }catch (Exception e){
            // A parse failure or a failed cast is only logged and leaves the list unchanged.
            SystemLog.e("ERROR",""+e.getMessage());
        }
    }
}
