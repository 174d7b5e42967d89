/*
 * Shows cart rows grouped under service headers and lets the user raise, lower or remove a
 * product's quantity through server calls. Each plus, minus or delete tap records the row index in
 * selectedItem and calls executeServerRequestProduct. That method stores the action in
 * requestType, shows the host's loader and sends a POST whose reply arrives in onResponse or
 * onError. onResponse dismisses the loader and, on a result of 1, edits the row's quantity in
 * place or posts an event for other screens. Both fields hold single values, so a reply is applied
 * to the row and action of the most recent tap.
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
import android.widget.Toast;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.CartEvent;
import com.melvolin.washndry.Event.ProductEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.ProductData;
import com.melvolin.washndry.Response.ResponceAddCart;
import com.android.volley.Request;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Loader, dismiss and toast calls cast mActivity to HomeActivity, so the host must be one.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> implements VolleyResponseListener {

    /**
     * The caller's list is stored as given, not copied, so quantity changes made in onResponse are
     * visible to anything else holding the same list.
     */
    private List<ProductData> mData;
    private AppCompatActivity mActivity;
    /**
     * Action code of the request in flight ("1", "2" or "3"), read back in onResponse to choose
     * how to apply the reply.
     */
    private String requestType = "";
    /**
     * Adapter position of the row whose button started the last request; onResponse edits and
     * reports this index.
     */
    private int selectedItem = 0;

    public CartAdapter(AppCompatActivity activity, List<ProductData> data) {
        this.mData = data;
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_row, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.text_name.setText(mData.get(position).getName());
        holder.tvServiceType.setText(mData.get(position).getServicename());

        if (position == 0) {
            holder.viewService.setVisibility(View.GONE);
            holder.linearService.setVisibility(View.VISIBLE);
        } else {

            // A service header appears only where the service name differs from the previous row,
            // so the list is expected to be grouped by service name. At position 0 the header
            // shows and only the divider above is hidden.
            if (mData.get(position - 1).getServicename().equalsIgnoreCase(mData.get(position).getServicename())) {
                holder.viewService.setVisibility(View.GONE);
                holder.linearService.setVisibility(View.GONE);
            } else {
                holder.viewService.setVisibility(View.VISIBLE);
                holder.linearService.setVisibility(View.VISIBLE);
            }
        }

        // Reset first because holders are recycled. The bottom divider shows only when the next
        // row has the same service name, so the last row of each group has none. Example: services
        // A, A, B give row 0 a divider and rows 1 and 2 none.
        holder.viewBottom.setVisibility(View.GONE);

        if (position + 1 < mData.size()) {
            if (mData.get(position).getServicename().equalsIgnoreCase(mData.get(position + 1).getServicename())) {
                holder.viewBottom.setVisibility(View.VISIBLE);
            }
        }


        if (mData.get(position).getQuantity() > 0) {

            // The rate arrives as text and must parse as a whole number, or parseInt throws
            // NumberFormatException out of the bind. Example: quantity 3 and rate "40" show "Rs
            // 120".
            int rate = Integer.parseInt(mData.get(position).getRate());
            holder.text_rate.setText("Rs " + mData.get(position).getQuantity() * rate);

        } else {
            // Cleared rather than left alone, so a recycled holder does not keep another row's
            // price.
            holder.text_rate.setText("");
        }
        holder.tvValue.setText("" + mData.get(position).getQuantity());

        holder.tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index is stored before the request so onResponse knows which row to change;
                // action "1" asks the server to add one unit.
                selectedItem = position;
                executeServerRequestProduct("1", mData.get(position).getServiceid(), "1");

            }
        });

        holder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemLog.e("tvMinus", "" + mData.get(position).getQuantity());
                // Minus is ignored at zero, so a successful reply never takes the local quantity
                // below 0.
                if (mData.get(position).getQuantity() >= 1) {
                    selectedItem = position;
                    executeServerRequestProduct("2", mData.get(position).getServiceid(), "1");
                }
            }
        });

        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemLog.e("imageDelete", "" + mData.get(position).getQuantity());
                selectedItem = position;
                // Delete sends the row's full current quantity. On success onResponse only posts a
                // CartEvent and leaves mData untouched, so removing the row is up to whoever
                // receives the event.
                executeServerRequestProduct("3", mData.get(position).getServiceid(), "" + mData.get(position).getQuantity());
            }
        });

        try {

            // Loads the product image by file name from the server's upload folder, scaled to 100
            // by 100. Load results are only logged, and the try catches errors thrown while
            // starting the load.
            Picasso.with(mActivity)
                    .load("https://laundry.example/app/webroot/img/upload/" + mData.get(position).getImagename())
                    .resize(100, 100).into(holder.imageProduct, new Callback() {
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

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView text_name;
        public TextView text_rate;
        public TextView tvPlus;
        public TextView tvValue;
        public TextView tvMinus;
        public ImageView imageProduct;
        public ImageView imageDelete;
        public LinearLayout cardView;
        public TextView tvServiceType;
        public LinearLayout linearService;
        public View viewService;
        public View viewBottom;


        public ViewHolder(View itemView) {
            super(itemView);

            text_name = itemView.findViewById(R.id.header_title);
            text_rate = itemView.findViewById(R.id.header_rate);
            tvPlus = itemView.findViewById(R.id.tvPlus);
            tvValue = itemView.findViewById(R.id.tvValue);
            tvMinus = itemView.findViewById(R.id.tvMinus);
            imageProduct = itemView.findViewById(R.id.imageProduct);
            imageDelete = itemView.findViewById(R.id.imageDelete);


            cardView = itemView.findViewById(R.id.cardView);
            tvServiceType = itemView.findViewById(R.id.tvServiceType);
            linearService = itemView.findViewById(R.id.linearService);
            viewService = itemView.findViewById(R.id.viewService);
            viewBottom = itemView.findViewById(R.id.viewBottom);

        }
    }


    // type: "1" = plus, "2" = minus, "3" = delete
    private void executeServerRequestProduct(String type, String productid, String quantity) {

        // Saved before the call because the reply callback receives only the body, not which
        // action produced it.
        requestType = type;

        ((HomeActivity) mActivity).showLoader();

        final Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(mActivity).getPrefrenceString("token"));

        String param = "";
        // Path suffix by action: plus gives "1/<id>/1", minus gives "2/<id>", and delete gives
        // "2/<id>/<quantity>". Delete and minus therefore share action code 2 and differ only by
        // the trailing quantity. Example: deleting product 17 with quantity 3 sends "2/17/3".
        if (type == "1") {
            param = "" + type + "/" + productid + "/" + quantity;
        }

        if (type == "2") {
            param = "" + type + "/" + productid;
        }

        if (type == "3") {
            param = "" + 2 + "/" + productid + "/" + quantity;
        }

        // This adapter is passed as the listener, so the reply comes back to onResponse or onError
        // below.
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, CartAdapter.this, "https://laundry.example/product_service_rates/addToCart/" + param, params);

    }

    /**
     * Only hides the loader. No quantity is changed, so the row keeps its previous value, and any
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
            // The loader is dismissed before parsing. A successful reply is applied by requestType;
            // any other result changes nothing.
            ResponceAddCart volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceAddCart.class);
            ((HomeActivity) mActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
            // The server message has already been toasted at this point, so the user sees it even
            // when nothing is applied.
            if (volly_response.getResult() != 1) return;


            if (requestType.equalsIgnoreCase("1")) {
                SystemLog.e("tvPlus", "" + mData.get(selectedItem).getQuantity());
                mData.get(selectedItem).setQuantity(mData.get(selectedItem).getQuantity() + 1);
                // Rebinds every row, not just selectedItem, which also refreshes the price and
                // dividers. ProductEvent then tells listeners which index changed.
                notifyDataSetChanged();
                EventBus.getDefault().post(new ProductEvent(selectedItem));
            } else if (requestType.equalsIgnoreCase("2")) {

                // Mirrors the plus branch with a decrement. The tvMinus guard ensured the quantity
                // was 1 or more when the request was sent.
                mData.get(selectedItem).setQuantity(mData.get(selectedItem).getQuantity() - 1);

                notifyDataSetChanged();
                EventBus.getDefault().post(new ProductEvent(selectedItem));

            } else if (requestType.equalsIgnoreCase("3")) {
                EventBus.getDefault().post(new CartEvent(selectedItem));

            }


        } catch (Exception ex) {
            // Parse errors, or an index no longer present in mData, end here with only a log
            // entry.
            SystemLog.e("ERROR", "" + ex.getMessage());
        }
    }
}
