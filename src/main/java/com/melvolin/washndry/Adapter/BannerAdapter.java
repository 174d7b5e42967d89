/*
 * Turns the banner list into ViewPager pages. instantiateItem builds, loads and attaches one image
 * view per position, and destroyItem detaches it. The object handed back to the pager is that view
 * itself, which isViewFromObject relies on.
 */
package com.melvolin.washndry.Adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvolin.washndry.API.API;
import com.melvolin.washndry.Response.BannerData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pager of banner images. Each page is an ImageView made in code and filled by Picasso from the
 * upload folder.
 */
public class BannerAdapter extends PagerAdapter {

    private AppCompatActivity mActivity;
    private ArrayList<BannerData> mData;

    public BannerAdapter(AppCompatActivity activity, ArrayList<BannerData> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The address is the storage base with the banner's image name appended. Picasso fetches
        // it in the background, so the page is added at once and the picture appears later.
        Picasso.with(mActivity).load(API.IMAGESTORAGE_URL + mData.get(position).getImagename()).into(imageView);
        collection.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // Read on each call, so the page count is the list's size at that moment; an empty list
        // gives no pages.
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
