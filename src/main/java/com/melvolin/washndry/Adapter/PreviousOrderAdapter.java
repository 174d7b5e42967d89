/*
 * Lists past orders as cards that show the delivery and pickup dates and times, the total with
 * GST, and the order ID. Dates arrive in yyyy-MM-dd form and are reformatted through
 * ApplicationCodeBase into day, short month name and year. Tapping a card opens
 * OrderHistoryFragment for that order, which replaces the current screen through the shared
 * switchContent helper and the host activity's support fragment manager. The constructor keeps the
 * caller's list reference, so changes to that list must be followed by an adapter notification.
 */
package com.melvolin.washndry.Adapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.Fragment.OrderHistoryFragment;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.OrderDetailsData;

import java.util.List;

public class PreviousOrderAdapter extends RecyclerView.Adapter<PreviousOrderAdapter.ViewHolder> {


    private List<OrderDetailsData> mData;
    private AppCompatActivity mActivity;
    private String requestType = "";
    private int selectedItem = 0;

    public PreviousOrderAdapter(AppCompatActivity mActivity, List<OrderDetailsData> mData) {
        this.mData = mData;
        this.mActivity = mActivity;

    }

    @Override
    public PreviousOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.previous_order_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // The delivery date is converted from the yyyy-MM-dd pattern to dd MMM yyyy. How a value
        // that does not match the input pattern is handled is up to getFormattedDate.
        holder.tvdeliveryDate.setText(ApplicationCodeBase.getInstance().getFormattedDate(mData.get(position).getDeliverydate(),"yyyy-MM-dd","dd MMM yyyy"));

        holder.tvOrderAmount.setText("Rs "+mData.get(position).getTotal_amount());
        // The order id is shown with a leading "#" after the label.
        holder.tvOrdername.setText("Order ID : #"+mData.get(position).getId());
        // Concatenating with an empty string turns the value into text, so a null time prints as
        // "null" instead of throwing.
        holder.tvdeliveryTime.setText(""+mData.get(position).getDeliverytime());
        holder.tvpickupTime.setText(""+mData.get(position).getPickuptime());
        // The GST amount is shown in brackets next to the total as the part already included in
        // it.
        holder.tvGst.setText("(Include GST "+mData.get(position).getGst_amt()+")");
        holder.tvpickupDate.setText(ApplicationCodeBase.getInstance().getFormattedDate(mData.get(position).getPickupdate(),"yyyy-MM-dd","dd MMM yyyy"));

        // A new listener is set on every bind and replaces the one left from the holder's previous
        // row. It captures the position that was current at bind time.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OrderHistoryFragment orderHistoryFragment = new OrderHistoryFragment();
                Bundle bundle = new Bundle();

                // The order id is passed under the key "id" with putSerializable, so the receiving
                // fragment must read it under that same key.
                bundle.putSerializable("id", mData.get(position).getId());

                orderHistoryFragment.setArguments(bundle);
                // The fragment swap uses the host activity's support fragment manager, so
                // mActivity must still be attached when the card is tapped.
                ApplicationCodeBase.getInstance().switchContent(orderHistoryFragment, mActivity.getSupportFragmentManager());

            }

        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Caches the card's views once per inflated layout so binding only sets text and click
     * handlers.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tvdeliveryTime, tvdeliveryDate, tvOrderStatus, tvOrderAmount,tvGst,tvpickupTime,tvpickupDate,tvOrdername,tvSchedule;
        public ImageView imageProduct, imageReschedule;
        public LinearLayout cardView;

        public ViewHolder(View v) {
            super(v);
            tvdeliveryTime = v.findViewById(R.id.tvdeliveryTime);
            tvdeliveryDate = v.findViewById(R.id.tvdeliveryDate);
            tvOrderStatus = v.findViewById(R.id.tvOrderStatus);
            tvOrderAmount = v.findViewById(R.id.tvOrderAmount);
            tvGst=v.findViewById(R.id.tvGst);
            imageReschedule = v.findViewById(R.id.imageReschedule);
            tvpickupTime=v.findViewById(R.id.tvpickupTime);
            tvpickupDate=v.findViewById(R.id.tvpickupDate);
          cardView = v.findViewById(R.id.cardView);
            tvOrdername=v.findViewById(R.id.tvOrdername);
            tvSchedule = v.findViewById(R.id.tvSchedule  );

        }
    }

}
