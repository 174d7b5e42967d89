/*
 * Supplies testimonial pages to a ViewPager, inflating one view per page with a picture, name,
 * post and content. instantiateItem adds each view to the container and returns it as the page
 * key. isViewFromObject then matches pages by identity, and destroyItem removes the same view when
 * the pager lets a page go. The page count follows the size of the given list.
 */
package com.melvolin.washndry.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.Testimonial;

import java.util.ArrayList;

public class TestimonialAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<Testimonial> testimonials;

    public TestimonialAdapter(Context context, ArrayList<Testimonial> testimonials) {
        mContext = context;
        this.testimonials = testimonials;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // Passing collection with attachToRoot false applies the pager's layout params without
        // adding the view twice; it is added explicitly below.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.testimonial_row, collection, false);

        TextView tvPost = layout.findViewById(R.id.tvPost);
        TextView tvName = layout.findViewById(R.id.tvName);
        TextView tvContent = layout.findViewById(R.id.tvContent);
        ImageView img = layout.findViewById(R.id.img);

        // The page at index 2 gets a different bundled picture, and every other page gets the
        // default profile image.
        if (position == 2) {
            img.setImageResource(R.drawable.girl);
        } else {
            img.setImageResource(R.drawable.profile);

        }
        tvName.setText(testimonials.get(position).name);
        tvPost.setText(testimonials.get(position).post);
        tvContent.setText(testimonials.get(position).content);

        // The page must be added here because the pager expects instantiateItem to attach it.
        // Returning that same view as the key is what isViewFromObject depends on.
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Receives the key returned by instantiateItem, which is the page view itself, so it can
        // be removed directly.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return testimonials.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(position);
    }
}
