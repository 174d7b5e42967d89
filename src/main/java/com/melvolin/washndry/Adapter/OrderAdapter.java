/*
 * Shows a customer's orders with pickup and delivery times, amount and id, and routes taps to
 * other screens. Row, status and schedule taps each build a fragment with the order id under the
 * "id" argument and hand it to switchContent with the activity's fragment manager. The cancel tap
 * opens a dialog offering two phone numbers to dial. executeServerRequestOrder posts a cancel
 * request whose reply comes back to onResponse or onError. Both dismiss the host's loader, and
 * onResponse posts a CartEvent on a result of 1.
 */
package com.melvolin.washndry.Adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.CartEvent;
import com.melvolin.washndry.Fragment.OrderHistoryFragment;
import com.melvolin.washndry.Fragment.OrderStatusFragment;
import com.melvolin.washndry.Fragment.RescheduleFragment;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.OrderDetailsData;
import com.melvolin.washndry.Response.ResponceCommon;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Loader and toast calls cast mActivity to HomeActivity, so the host must be one.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> implements VolleyResponseListener {

    private List<OrderDetailsData> mData;
    private AppCompatActivity mActivity;
    private String requestType = "";
    /**
     * Index carried by the CartEvent posted after a successful cancel reply.
     */
    private int selectedItem = 0;

    public OrderAdapter(AppCompatActivity activity, List<OrderDetailsData> data) {
        this.mData = data;
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Dates come from the server as yyyy-MM-dd and are shown as dd/MM/yyyy, then joined to the
        // time with " & ". This gives text of the form dd/MM/yyyy & <time>.
        holder.tvdeliveryTime.setText(ApplicationCodeBase.getInstance().getFormattedDate(mData.get(position).getDeliverydate(),
                "yyyy-MM-dd", "dd/MM/yyyy") + " & " + mData.get(position).getDeliverytime());

        holder.tvOrderAmount.setText("Rs " + mData.get(position).getTotal_amount());

        holder.tvOrdername.setText("Order ID : #" + mData.get(position).getId());

        holder.tvpickupTime.setText(ApplicationCodeBase.getInstance().getFormattedDate(mData.get(position).getPickupdate(),
                "yyyy-MM-dd", "dd/MM/yyyy") + " & " + mData.get(position).getPickuptime());


        // Status "4" hides both the reschedule label and icon, and every other status shows them.
        // Both branches set visibility because holders are recycled.
        if (mData.get(position).getOrder_status().equalsIgnoreCase("4")) {

            holder.tvSchedule.setVisibility(View.GONE);
            holder.imageReschedule.setVisibility(View.GONE);

        } else {

            holder.tvSchedule.setVisibility(View.VISIBLE);
            holder.imageReschedule.setVisibility(View.VISIBLE);
        }


        holder.linearSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RescheduleFragment rescheduleFragment = new RescheduleFragment();
                Bundle args = new Bundle();
                // The id goes in as a Serializable under the key "id"; the target fragment must
                // read it back with the same key.
                args.putSerializable("id", mData.get(position).getId());
                rescheduleFragment.setArguments(args);
                ApplicationCodeBase.getInstance().switchContent(rescheduleFragment, mActivity.getSupportFragmentManager());
            }
        });

        holder.linearCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling is done by phone here: the tap opens the call dialog rather than
                // sending a server request.
                multipleCall();
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OrderHistoryFragment orderHistoryFragment = new OrderHistoryFragment();
                Bundle args = new Bundle();
                args.putSerializable("id", mData.get(position).getId());
                orderHistoryFragment.setArguments(args);
                ApplicationCodeBase.getInstance().switchContent(orderHistoryFragment, mActivity.getSupportFragmentManager());
            }
        });

        holder.tvOrderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OrderStatusFragment orderStatusFragment = new OrderStatusFragment();
                Bundle args = new Bundle();
                args.putSerializable("id", mData.get(position).getId());
                orderStatusFragment.setArguments(args);
                ApplicationCodeBase.getInstance().switchContent(orderStatusFragment, mActivity.getSupportFragmentManager());


            }
        });

    }


    private void multipleCall() {
        // A new dialog is built on each tap. It is cancelable, so the back key closes it without
        // dialing.
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dailog_contact);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText("     Cancel Order    ");
        TextView textView1 = dialog.findViewById(R.id.textView1);
        TextView textView2 = dialog.findViewById(R.id.textView2);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. The dialog is dismissed first so it is not left on screen
                // behind the dialer.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + mActivity.getString(R.string.callone)));
                mActivity.startActivity(callIntent);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // Works like the first option but fills in the second configured number string.
                callIntent.setData(Uri.parse("tel:" + mActivity.getString(R.string.calltwo)));
                mActivity.startActivity(callIntent);
            }
        });


        dialog.show();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tvdeliveryTime;
        public TextView tvOrderStatus;
        public TextView tvOrderAmount;
        public ImageView imageProduct;
        public TextView tvpickupTime;
        public TextView tvOrdername;
        public LinearLayout cardView;
        public ImageView imageReschedule;
        public TextView tvSchedule;
        public LinearLayout linearSchedule;
        public LinearLayout linearCancel;

        public ViewHolder(View itemView) {
            super(itemView);

            tvdeliveryTime = itemView.findViewById(R.id.tvdeliveryTime);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvOrderAmount = itemView.findViewById(R.id.tvOrderAmount);
            tvpickupTime = itemView.findViewById(R.id.tvpickupTime);

            tvOrdername = itemView.findViewById(R.id.tvOrdername);
            cardView = itemView.findViewById(R.id.cardView);

            imageReschedule = itemView.findViewById(R.id.imageReschedule);
            tvSchedule = itemView.findViewById(R.id.tvSchedule);
            linearSchedule = itemView.findViewById(R.id.linearSchedule);
            linearCancel = itemView.findViewById(R.id.linearCancel);

        }
    }


    /**
     * Sends the same order id under both "order_id" and "id" along with the stored session token.
     * The loader shown here is dismissed by onResponse or onError.
     */
    private void executeServerRequestOrder(String orderid) {

        ((HomeActivity) mActivity).showLoader();

        final Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(mActivity).getPrefrenceString("token"));
        params.put("order_id", "" + orderid);
        params.put("id", "" + orderid);
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, OrderAdapter.this, "https://laundry.example/orders/cancel_order", params);

    }

    /**
     * Only hides the loader; no event is posted, so other screens are not told of the cancel. An
     * exception from the cast is logged.
     */
    @Override
    public void onError(String error) {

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
            ((HomeActivity) mActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);

            // The toast above shows for every reply that parses, but only a result of 1 posts the
            // CartEvent.
            if (volly_response.getResult() == 1) {
                EventBus.getDefault().post(new CartEvent(selectedItem));
            }
        } catch (Exception ex) {
            // JSON parse failures or a failed cast end here with only a log entry and no event.
            SystemLog.e("ERROR", "" + ex.getMessage());
        }
    }
}
