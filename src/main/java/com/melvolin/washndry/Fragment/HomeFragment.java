/*
 * Builds the dashboard screen: a banner carousel and a three-column service grid filled from two
 * chained server requests, a fixed testimonial pager, and two buttons that open a dialog for
 * dialling one of two phone numbers. onCreateView sends the banner request, and its reply, routed
 * by the requestType field, fills the banner pager and then queues the services request 200 ms
 * later, whose reply fills the grid. Banner auto-scroll is a self-reposting Runnable on the shared
 * handler, guarded by runningTimer so that onResume, onPause and the banner reply can start and
 * stop it without doubling it. The host activity must be a HomeActivity, which shows and hides the
 * loader.
 */
package com.melvolin.washndry.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.BannerAdapter;
import com.melvolin.washndry.Adapter.ServiceAdapter;
import com.melvolin.washndry.Adapter.TestimonialAdapter;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.CodeBase.SingleToneCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.melvolin.washndry.Response.BannerData;
import com.melvolin.washndry.Response.ResponceBanner;
import com.melvolin.washndry.Response.ResponceServices;
import com.melvolin.washndry.Response.ServiceData;
import com.melvolin.washndry.Response.Testimonial;
import com.melvolin.washndry.databinding.FragmentHomeBinding;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends Fragment implements VolleyResponseListener {
    private AppCompatActivity appCompatActivity;
    private FragmentHomeBinding binding;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the banner page the auto-scroll Runnable last moved to; it carries over across
     * pauses, so scrolling resumes from where it stopped.
     */
    private int page = 0;
    private int testomonialpage = 0;
    /**
     * True while a copy of runnable is queued on handler; runBannerTask sets it and onPause clears
     * it.
     */
    private boolean runningTimer = false;
    /**
     * Bound to the looper of the thread that constructs the fragment; every auto-scroll step runs
     * there.
     */
    private Handler handler = new Handler();
    private ArrayList<ServiceData> serviceData = new ArrayList<>();
    private ArrayList<BannerData> bannerData = new ArrayList<>();
    /**
     * Names the request in flight, "banner" or "service"; onResponse reads it to pick the response
     * type, which works because the services request is sent only after the banner reply has been
     * handled.
     */
    private String requestType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        SystemLog.e("ATTACHED", "ATTACHED");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attach false; the root returned below is handed back to the
        // framework, which adds it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false);
        // Cached once per view; the request and loader calls cast it to HomeActivity, so any other
        // host fails with a ClassCastException.
        appCompatActivity = (AppCompatActivity) getActivity();
        SuperwashApplication.ReportAnalytics("Dashboard Screen", "Init", "View", "load");
        // Starts the request chain: banners first, then services only from the banner reply.
        executeServerRequestBanner();
        layoutManager = new LinearLayoutManager(appCompatActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Three columns, filled row by row, so for example seven services take three rows of 3, 3
        // and 1.
        binding.recycler.setLayoutManager(new GridLayoutManager(appCompatActivity, 3));
        binding.recycler.setHasFixedSize(true);
        setTestimonialData();
        // Both buttons open the same contact dialog; only the analytics label differs.
        binding.linearPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperwashApplication.ReportAnalytics("Dashboard Screen", "Click", "Button", "Press");
                multipleCall();
            }
        });

        binding.linearWash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperwashApplication.ReportAnalytics("Dashboard Screen", "Click", "Button", "Wash");
                multipleCall();
            }
        });
        return binding.getRoot();
    }

    /**
     * Shows a cancelable, title-less dialog with two numbers; tapping one closes the dialog and
     * opens the dialer with that number filled in, since ACTION_DIAL leaves placing the call to
     * the user.
     */
    private void multipleCall() {
        final Dialog dialog = new Dialog(appCompatActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dailog_contact);
        TextView textView1 = dialog.findViewById(R.id.textView1);
        TextView textView2 = dialog.findViewById(R.id.textView2);

        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number comes from a string resource, and "tel:" in front of it forms the URI
                // the dialer reads.
                intent.setData(Uri.parse("tel:" + getString(R.string.callone)));
                startActivity(intent);
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + getString(R.string.calltwo)));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Three testimonials are built in code, each with an empty second field; the server is not
     * asked for them.
     */
    private void setTestimonialData() {
        ArrayList<Testimonial> testimonials = new ArrayList<>();
        testimonials.add(new Testimonial("Anita", "", "I do my dry cleaning Online & Pay Online! Don't be left out. You can try out for yourself, Just Amazing"));
        testimonials.add(new Testimonial("Vikram", "", "When it comes to customer service I will rate Fresh Fold Number ONE. My choice laundry anytime"));
        testimonials.add(new Testimonial("Kavya", "", "Thank you for your great helpful service. Great turnaround time"));


        binding.viewpagerTestimonial.setAdapter(new TestimonialAdapter(appCompatActivity, testimonials));
        binding.indicatorTestimonial.setViewPager(binding.viewpagerTestimonial);
    }


    @Override
    public void onError(String message) {
        // Only hides the loader, with no retry; after a failed banner request the services request
        // is never sent, so the grid stays empty.
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
        }
    }

    /**
     * Second link of the chain, called only from the banner reply; switching requestType first
     * makes the reply parse as services.
     */
    private void executeServerRequest() {
        requestType = "service";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        // Concatenating with "" turns a null preference value into the text "null" instead of
        // throwing.
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, HomeFragment.this, "https://laundry.example/services/getAll", params);
    }

    private void executeServerRequestBanner() {
        requestType = "banner";
        ((HomeActivity) appCompatActivity).showLoader();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "" + SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("token"));
        SuperwashApplication.makeVolleyRequest(Request.Method.POST, HomeFragment.this, "https://laundry.example/banners/getAll", params);
    }

    @Override
    public void onResponse(Object response) {
        // A reply that arrives while the fragment isn't visible is dropped, and the loader is not
        // dismissed here.
        if (isVisible()) {
            ((HomeActivity) appCompatActivity).dismissLoader();
            try {
                // "banner" parses as ResponceBanner; any other requestType parses as
                // ResponceServices.
                if (requestType.equalsIgnoreCase("banner")) {
                    ResponceBanner volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceBanner.class);
                    // A result other than 1 leaves bannerData, the pager and the timer as they
                    // were.
                    if (volly_response.getResult() == 1) {

                        // Cleared first so that a repeated banner reply replaces the list instead
                        // of appending to it; each detail entry adds its inner banner object.
                        bannerData.clear();
                        for (int i = 0; i < volly_response.getResponcedetails().size(); i++)
                            bannerData.add(volly_response.getResponcedetails().get(i).getBanner());


                        binding.viewpager.setAdapter(new BannerAdapter(appCompatActivity, bannerData));
                        binding.indicator.setViewPager(binding.viewpager);
                        // Auto-scroll can start only once bannerData has items and the pager its
                        // adapter. The onResume call that comes before that does nothing.
                        runBannerTask();
                    }

                    // Services are requested after the banners have been handled
                    // This sits outside the result check, so services are requested even when the
                    // banner result is not 1.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            executeServerRequest();
                        }
                    }, 200);
                } else {

                    ResponceServices volly_response = SingleToneCodeBase.getGsonInstance().fromJson(String.valueOf(response), ResponceServices.class);
                    if (volly_response.getResult() == 1) {
                        serviceData.clear();
                        for (int i = 0; i < volly_response.getResponcedetails().size(); i++)
                            serviceData.add(volly_response.getResponcedetails().get(i).getService());

                        binding.recycler.setAdapter(new ServiceAdapter(appCompatActivity, serviceData));
                    }
                }
            } catch (Exception ex) {
                // Any parse or null error ends here and is only logged; a failure in the banner
                // branch also skips queuing the services request.
                SystemLog.e("ERROR", "" + ex.getMessage());
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        SystemLog.e("onResume", "   onResume");
        // Posts a TitleEvent carrying "Home" on the default bus each time the fragment resumes.
        EventBus.getDefault().post(new TitleEvent("Home"));
        // Restarts auto-scroll after onPause stopped it. It does nothing until banners have
        // loaded into this view's pager.
        runBannerTask();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag along with removing the queued Runnable lets the next runBannerTask
        // post a fresh one.
        runningTimer = false;
        handler.removeCallbacks(runnable);

    }

    // Advances the banner pager every six seconds, wrapping to the first page
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Wraps after the last page: with 3 banners, page goes 0, 1, 2, then back to 0,
            // because count - 1 == 2 resets it.
            if (binding.viewpager.getAdapter().getCount() - 1 == page)
                page = 0;
            else
                page++;
            SystemLog.e("page", binding.viewpager.getAdapter().getCount() + "   " + page);
            binding.viewpager.setCurrentItem(page, true);
            // Re-posts itself for the next 6000 ms step; only removeCallbacks in onPause ends the
            // loop.
            handler.postDelayed(this, 1000 * 6);
        }
    };

    private void runBannerTask() {
        // A second queued copy would move the pager twice every six seconds. A view recreated
        // from the back stack keeps bannerData but has no adapter until its banner reply.
        if (!runningTimer && bannerData.size() > 0 && binding.viewpager.getAdapter() != null) {
            handler.postDelayed(runnable, 1000 * 6);
            runningTimer = true;
        }
    }
}
