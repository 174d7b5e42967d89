/*
 * Shows the products of a service with a rate, the current cart quantity and plus/minus buttons,
 * and keeps the server-side cart in step. A tap saves the row in selectedItem and the request kind
 * in requestType, then executeServerRequestProduct sends an add-to-cart POST through Volley with
 * this adapter as the listener. When onResponse reports success, it changes that row's local
 * quantity by one, rebinds the list and posts a ProductEvent on the default EventBus. The host
 * must be a HomeActivity, because the loader and toast calls cast mActivity to it.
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

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> implements VolleyResponseListener {


    private List<ProductData> mData;
    private AppCompatActivity mActivity;
    /**
     * Kind of the request in flight, "1" or "2"; onResponse reads it to choose between adding and
     * subtracting.
     */
    private String requestType = "";
    /**
     * Row index of the latest tap, which onResponse uses to find the item to update. A second tap
     * before the first reply arrives replaces it, so the reply is applied to the newer row.
     */
    private int selectedItem = 0;

    public ProductAdapter(AppCompatActivity mActivity, List<ProductData> mData) {
        this.mData = mData;
        this.mActivity = mActivity;

    }

    @Override
    public ProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.text_name.setText(mData.get(position).getName());

        holder.text_rate.setText("Rs " + mData.get(position).getRate());
        // The quantity shown comes from the local model, which changes only after the server
        // confirms a request.
        holder.tvValue.setText("" + mData.get(position).getQuantity());

        // Plus always sends a request; this adapter checks no upper limit.
        holder.tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = position;
                // The item's service id fills the product-id path segment, and the quantity is
                // always one.
                executeServerRequestProduct("1", mData.get(position).getServiceid(), "1");
            }
        });
        holder.tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemLog.e("tvMinus", "" + mData.get(position).getQuantity());
                // At zero, minus does nothing, so the local count cannot go negative. At 1 the
                // request is still sent, and a success brings the row to 0.
                if (mData.get(position).getQuantity() >= 1) {
                    selectedItem = position;
                    executeServerRequestProduct("2", mData.get(position).getServiceid(), "1");
                }

            }
        });
        // Image load failures are ignored; only an exception thrown while building the request is
        // logged.
        try {
            Picasso.with(mActivity).load("https://laundry.example/app/webroot/img/upload/" + mData.get(position).getImagename()).resize(100, 100).into(holder.imageProduct, new Callback() {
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

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView text_name, text_rate, tvPlus, tvValue, tvMinus;
        public ImageView imageProduct;
        public LinearLayout cardView;

        public ViewHolder(View v) {
            super(v);
            text_name = v.findViewById(R.id.header_title);
            text_rate = v.findViewById(R.id.header_rate);
            tvPlus = v.findViewById(R.id.tvPlus);
            tvValue = v.findViewById(R.id.tvValue);
            tvMinus = v.findViewById(R.id.tvMinus);
            imageProduct = v.findViewById(R.id.imageProduct);
            cardView = v.findViewById(R.id.cardView);
        }
    }

    // type "1" adds one item to the cart, "2" removes one
    private void executeServerRequestProduct(String type, String productId, String quantity) {
        // requestType must be set before the request goes out because the response handler reads
        // it. The loader shown next is dismissed in onError or onResponse.
        requestType = type;
        ((HomeActivity) mActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        // The stored token is sent as a form parameter in the POST body.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(mActivity).getPrefrenceString("token"));
        // The path is built as type/productId/quantity; for example, plus on an item with service
        // id 7 gives "1/7/1" and minus gives "2/7/1".
        String param = type + "/" + productId + "/" + quantity;
        // Passing the adapter as the callback means Volley reports back through onResponse or
        // onError below.
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, ProductAdapter.this, "https://laundry.example/product_service_rates/addToCart/" + param, params);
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
            // The shared Gson instance parses the response text. A parse failure falls into the
            // catch and leaves every quantity unchanged.
            ResponceAddCart volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceAddCart.class);
            ((HomeActivity) mActivity).showToast(volly_response.getMessage(), Toast.LENGTH_SHORT);
            // Any result other than 1 leaves the list untouched.
            if (volly_response.getResult() != 1) return;
            // On success, "1" adds one to the remembered row and "2" subtracts one. The whole list
            // is then rebound and a ProductEvent carrying that row index is posted.
            if (requestType.equalsIgnoreCase("1")) {
                SystemLog.e("tvPlus", "" + mData.get(selectedItem).getQuantity());
                mData.get(selectedItem).setQuantity(mData.get(selectedItem).getQuantity() + 1);
                // notifyDataSetChanged rebinds every row, which refreshes the quantity text and
                // the click listeners.
                this.notifyDataSetChanged();
                EventBus.getDefault().post(new ProductEvent(selectedItem));
            } else if (requestType.equalsIgnoreCase("2")) {
                mData.get(selectedItem).setQuantity(mData.get(selectedItem).getQuantity() - 1);
                this.notifyDataSetChanged();
                EventBus.getDefault().post(new ProductEvent(selectedItem));
            }

        } catch (Exception ex) {
            SystemLog.e("ERROR", "" + ex.getMessage());
        }
    }
}
