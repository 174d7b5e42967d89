/*
 * Lists categories with images and highlights one chosen category, reporting each tap through the
 * event bus. selectedId holds the chosen id. When it is empty, binding position 0 adopts the first
 * category's id as the default. A tap replaces selectedId, rebinds all rows so the highlight
 * moves, and posts a MessageEvent with that id.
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
import com.melvolin.washndry.Event.MessageEvent;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.CategoryData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Stored by reference; getItemCount and binding read it directly, so changes by the owner
     * appear only after a notify call.
     */
    private List<CategoryData> mData;
    private AppCompatActivity mActivity;
    /**
     * Empty means nothing is chosen yet; it is compared with row ids ignoring case.
     */
    private String selectedId = "";

    public CategoryAdapter(AppCompatActivity activity, List<CategoryData> data) {
        this.mData = data;
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_row, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.text_name.setText(mData.get(position).getName());

        try {

            // The image is loaded by file name from the server's upload folder. The callbacks are
            // empty, so load failures pass silently, and the try only catches errors thrown while
            // starting the load.
            Picasso.with(mActivity)
                    .load("https://laundry.example/app/webroot/img/upload/" + mData.get(position).getImagename())
                    .resize(100, 100).into(holder.imageCategory, new Callback() {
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

        // The default is set during binding and posts no event, so listeners hear only about taps.
        // Example: ids "5" and "8" with nothing chosen make "5" blue with its bottom bar shown.
        if (position == 0 && selectedId.equalsIgnoreCase(""))
            selectedId = mData.get(position).getId();

        // Color and bottom bar are set in both branches on every bind, because recycled holders
        // would otherwise keep another row's state.
        if (selectedId.equalsIgnoreCase(mData.get(position).getId())) {
            holder.text_name.setTextColor((mActivity.getResources().getColor(R.color.bluecolor)));
        } else {
            holder.text_name.setTextColor((mActivity.getResources().getColor(R.color.colorPaymentGreyText)));
        }

        if (selectedId.equalsIgnoreCase(mData.get(position).getId())) {
            holder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewBottom.setVisibility(View.GONE);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedId = mData.get(position).getId();
                // A full refresh is needed because the previously selected row, wherever it is,
                // must lose its highlight.
                notifyDataSetChanged();
                EventBus.getDefault().post(new MessageEvent(mData.get(position).getId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView text_name;
        public ImageView imageCategory;
        public LinearLayout cardView;
        public View viewBottom;


        public ViewHolder(View itemView) {
            super(itemView);

            text_name = itemView.findViewById(R.id.header_title);
            imageCategory = itemView.findViewById(R.id.imageCategory);
            cardView = itemView.findViewById(R.id.cardView);
            viewBottom = itemView.findViewById(R.id.viewBottom);

        }
    }


}
