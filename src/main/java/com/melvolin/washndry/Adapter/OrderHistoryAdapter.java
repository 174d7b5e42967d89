/*
 * Renders a flat list of ordered products for a RecyclerView, grouped on screen by service name.
 * Each row shows the product name, amount and quantity, and loads a product image through Picasso.
 * Grouping depends on the list being ordered so that rows of one service sit next to each other:
 * onBindViewHolder compares each item with the rows just before and after it to decide which
 * header and divider views appear. The constructor keeps the caller's list reference, so a caller
 * that changes the list must also notify the adapter.
 */
package com.melvolin.washndry.Adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.OrderHistory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {


    /**
     * Backing list read by every bind and by getItemCount; it must be non-null before the
     * RecyclerView first asks for the item count.
     */
    private List<OrderHistory> mData;
    private AppCompatActivity mActivity;
    private String requestType = "";
    private int selectedItem = 0;

    public OrderHistoryAdapter(AppCompatActivity mActivity, List<OrderHistory> mData) {
        this.mData = mData;
        this.mActivity = mActivity;

    }

    @Override
    public OrderHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while passing
        // parent still applies the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.text_name.setText(mData.get(position).getProduct_name());
        holder.tvServiceType.setText(mData.get(position).getService_name());

        // Show the service header only where the service differs from the previous row
        if (position == 0) {
            // The first row always starts a group, so its header is shown but the separator above
            // it is hidden because nothing comes before it.
            holder.viewService.setVisibility(View.GONE);
            holder.linearService.setVisibility(View.VISIBLE);
        } else {
            // Service names are compared ignoring case, so "Wash" and "wash" fall into one group.
            // For example, with services A, A, B: row 0 shows a header without a separator, row 1
            // hides both, and row 2 shows both.
            if (mData.get(position - 1).getService_name().equalsIgnoreCase(mData.get(position).getService_name())) {
                holder.viewService.setVisibility(View.GONE);
                holder.linearService.setVisibility(View.GONE);
            } else {
                holder.viewService.setVisibility(View.VISIBLE);
                holder.linearService.setVisibility(View.VISIBLE);
            }
        }

        // Reset first because a recycled holder may still have this view VISIBLE from the row it
        // showed earlier.
        holder.viewBottom.setVisibility(View.GONE);

        // The bounds check stops the last row from reading past the end. The bottom view shows
        // only when the next row has the same service; with A, A, B only row 0 gets it.
        if (position + 1 < mData.size()) {
            if (mData.get(position).getService_name().equalsIgnoreCase(mData.get(position + 1).getService_name())) {
                holder.viewBottom.setVisibility(View.VISIBLE);
            }
        }


        // The amount is concatenated as returned, with a "Rs " prefix.
        holder.text_rate.setText("Rs " + mData.get(position).getAmount());
        holder.tvValue.setText("Quantity - " + mData.get(position).getQuantity());

        // Wrapping the image request means an exception thrown while building it is only logged
        // and does not break the bind; load failures arrive later in onError.
        try {
            // The image URL is the upload base path plus the item's image name, and the image is
            // resized to 100x100 before display.
            Picasso.with(mActivity).load("https://laundry.example/app/webroot/img/upload/" + mData.get(position).getImagename()).resize(100, 100).into(holder.imageProduct, new Callback() {
                @Override
                public void onSuccess() {
                    SystemLog.e("onSuccess", "onSuccess");
                }

                @Override
                public void onError() {
                    SystemLog.e("onError", "onError");
                }
            });
        } catch (Exception ex) {
            SystemLog.e("ex", "" + ex.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Caches the row's views once per inflated layout so that each bind does not repeat the
     * findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView text_name,text_rate,tvPlus,tvValue,tvMinus,tvServiceType;
        public ImageView imageProduct,imageDelete;
        public LinearLayout cardView,linearService;
        public View viewService,viewBottom;

        public ViewHolder(View v) {
            super(v);
            text_name = v.findViewById(R.id.header_title);
            text_rate = v.findViewById(R.id.header_rate);
            tvPlus = v.findViewById(R.id.tvPlus);
            tvValue = v.findViewById(R.id.tvValue);
            tvMinus = v.findViewById(R.id.tvMinus);
            imageProduct = v.findViewById(R.id.imageProduct);
            imageDelete = v.findViewById(R.id.imageDelete);
            cardView = v.findViewById(R.id.cardView);
            tvServiceType = v.findViewById(R.id.tvServiceType);
            linearService = v.findViewById(R.id.linearService);
            viewService = v.findViewById(R.id.viewService);
            viewBottom = v.findViewById(R.id.viewBottom);

        }
    }

}
