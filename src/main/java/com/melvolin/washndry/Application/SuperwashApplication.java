/*
 * Holds process-wide singletons set up when the app starts: the Volley request queue, the
 * analytics tracker, and the application instance and context. onCreate must run first, because
 * init there creates the queue that makeVolleyRequest takes from getRequestQueue, and the tracker
 * and context that ReportAnalytics uses are only assigned there. makeVolleyRequest sends a string
 * request, optionally pointed at another server, and hands the body or a readable error text to a
 * caller that implements VolleyResponseListener. getVolleyErrorString builds that text from the
 * error type, or from the HTTP status and the body's message field.
 */
package com.melvolin.washndry.Application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Interface.VolleyResponseListener;
import com.melvolin.washndry.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * This class limit number of volley request ans process it in queue
 */
public class SuperwashApplication extends Application {
    /**
     * Google analytics
     */
    private static GoogleAnalytics analytics;
    /**
     * Analytics tracker
     */
    private static Tracker tracker;
    /**
     * Application instance
     */
    private static SuperwashApplication instance;
    /**
     * Created by init and null until then, in which case getRequestQueue throws.
     */
    private static RequestQueue mRequestQueue;

    public static final String TAG = "washndry";

    /**
     * Context
     */
    private static Context con;

    /**
     * Analytics initialization.
     */
    public void onCreate() {
        super.onCreate();
        // Kept statically so ReportAnalytics, which receives no context, can reach the content
        // resolver.
        con = getApplicationContext();
        instance = this;
      // Creates the queue before any activity can issue a request.
      init(this);
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker(getString(R.string.google_tracking_id));
        tracker.setAppName(con.getResources().getString(R.string.app_name));
        tracker.setAppId(con.getResources().getString(R.string.google_tracking_id));
        try {
            // versionName comes from the app's own package info; if the lookup fails, the tracker
            // has no app version and startup continues.
            String version = con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionName;
            tracker.setAppVersion(version);
        } catch (PackageManager.NameNotFoundException ex) {
            SystemLog.e("Name not FOund", ex.getMessage());
        }

        // Exception reporting sends uncaught crashes, and auto activity tracking records a screen
        // view per activity without explicit calls.
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

    }

    /**
     * @return google tracking instance
     */
    public static GoogleAnalytics analytics() {
        return analytics;
    }

    /**
     * @return return analytics tracker instance
     */
    public static Tracker tracker() {
        return tracker;
    }

    /**
     * @return return analytics instance
     */
    public static SuperwashApplication getInstance() {
        return instance;
    }


    /**
     * @return return application context
     */
    public static Context getContext() {
        // Returns the Application itself rather than the stored con; either serves as an
        // application-wide context.
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * @param context application context
     */
    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * @return request Queue to process http requests
     */
    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            // Fails fast instead of returning null when init has not run yet.
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static void validateJSON(String url, String json) {
        try {
            Object object = new JSONTokener(json).nextValue();
            if (object instanceof JSONObject) {
            } else if (object instanceof JSONArray) {
            }
        } catch (Exception ex) {
        }

    }

    /**
     * @param url         Webservice Name
     * @param context     ConText Object
     * @param send_params Send Parameters
     */
    public static void makeVolleyRequest(int method, Object context, final String url, final Map<String, String> send_params) {
        // Only the parameter keys are logged, not their values.
        Log.e("url", "" + url);
        Log.e("send_params", "" + (send_params == null ? null : send_params.keySet()));
        // The caller passes itself; an object that does not implement VolleyResponseListener
        // throws ClassCastException here, before any request is queued.
        final VolleyResponseListener listener = (VolleyResponseListener) context;
        // The "washndry.server" setting (e.g. http://127.0.0.1:8080/) replaces scheme, host and port.
        String server = System.getProperty("washndry.server");
        StringRequest postRequest = new StringRequest(method, server == null ? url : url.replaceFirst("^https?://[^/]+/", server),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        Log.e(SuperwashApplication.TAG, response);
                        // Volley delivers this on the main thread, so the listener may update
                        // views; it gets the raw body before validateJSON sees it.
                        listener.onResponse(response);
                        validateJSON(url, response);

                    }
                },
                new Response.ErrorListener() {
                    // Every failure, including a timeout of the single 25 s attempt, reaches the
                    // listener as plain text from getVolleyErrorString rather than as the
                    // VolleyError.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        listener.onError(getVolleyErrorString(error) + "");
                        Log.e(SuperwashApplication.TAG, getVolleyErrorString(error).toString());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Form body for POST; Volley sends no body when this map is null or empty.
                return send_params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Only Volley's default headers are sent.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // 25000 ms timeout and zero retries, so each request is tried once and the backoff
        // multiplier has no effect.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                25000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the queue
        RequestQueue queue = SuperwashApplication.getRequestQueue();
        queue.add(postRequest);
    }

    /**
     * @param error error object
     * @return error message
     */
    public static String getVolleyErrorString(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        String errorMsg = "Unknown error";
        // No response means no HTTP reply arrived; only timeout and no-connection errors get their
        // own text, and because classes are matched exactly, a subclass of either falls back to
        // Unknown error.
        if (response == null) {
            if (error.getClass().equals(TimeoutError.class)) {
                errorMsg = "Request timeout";
            } else if (error.getClass().equals(NoConnectionError.class)) {
                errorMsg = "Failed to connect server";
            }
        } else {
            String result = new String(response.data);
            String message = "";
            try {
                // The body's message field prefixes the status text; if the body is not JSON or
                // lacks the field, message stays empty.
                JSONObject object = new JSONObject(result);
                message = object.getString("message");
            } catch (JSONException e) {
            }
            // Example: a 401 with body {"message":"Session expired"} gives "Session expired Please
            // login again", and a 401 with an HTML body gives " Please login again" with a leading
            // space; 404 ignores message, and any other status such as 403 stays Unknown error.
            if (response.statusCode == 404) {
                errorMsg = "Resource not found";
            } else if (response.statusCode == 401) {
                errorMsg = message + " Please login again";
            } else if (response.statusCode == 400) {
                errorMsg = message + " Check your inputs";
            } else if (response.statusCode == 500) {
                errorMsg = message + " Something is getting wrong";
            }
        }
        return errorMsg;
    }

    /**
     * Report google analytics.
     *
     * @param activity_name The activity name
     * @param element       The element
     * @param eventname     The eventname
     * @param meta          The meta
     */
    public static void ReportAnalytics(String activity_name, String element, String eventname, String meta) {
        // The stored email is the user id; an empty value or "0" means no signed-in user and is
        // reported as New User.
        String user_id = SharePrefrenceCodeBase.getInstance().getPrefrenceString("email_id");
        if (user_id.equalsIgnoreCase("") || user_id.equalsIgnoreCase("0")) {
            user_id = "New User";
        }

        // The screen name stays on the shared tracker, so later hits also carry it until another
        // call changes it.
        tracker().setScreenName(activity_name);

        // Dimension 4 holds whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        tracker().send(new HitBuilders.EventBuilder()
                .setCategory(element)
                .setAction(eventname)
                .setLabel(meta)
                .setCustomDimension(1, Settings.Secure.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID)) // device id
                .setCustomDimension(2, user_id) // user id
                .setCustomDimension(3, activity_name) // activity name
                .setCustomDimension(4, (System.currentTimeMillis() / 1000) + "") // timestamp in seconds
                .build());
        SystemLog.e("Google Anaylytics", activity_name + "   " + element + "   " + eventname + "   " + meta);
    }

}
