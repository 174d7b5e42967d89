/*
 * Lazily created shared instance offering Android helpers: storage and camera permission checks
 * and requests, date re-formatting between two patterns, downscaled bitmap decoding, a
 * connectivity check that shows a toast when offline, and fragment navigation into
 * R.id.content_frame. Both navigation methods use the fragment's full class name as its tag and as
 * the back-stack entry name. setBackStackTitle relies on that match to find the top fragment
 * again. Titles go onto CommonCodeBase's action bar, and only when it has one.
 */
package com.melvolin.washndry.CodeBase;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This is singleton class == Used for common methods
 **/
public class ApplicationCodeBase {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ApplicationCodeBase applicationCodeBase;

    public static ApplicationCodeBase getInstance() {
        if (applicationCodeBase == null) {
            applicationCodeBase = new ApplicationCodeBase();
        }
        return applicationCodeBase;
    }

    public boolean checkPermission(AppCompatActivity appCompatActivity) {

        // Only write-external-storage is checked here; the camera variant below checks both.
        int result_storage = ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result_storage == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Re-formats currentdate from currentformat to format. For example, "yyyy-MM-dd" to
     * "dd/MM/yyyy" reorders day, month and year. The input string comes back unchanged on any
     * failure, because currentdate is reassigned only after the output format succeeds.
     */
    public String getFormattedDate(String currentdate, String currentformat, String format) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(currentformat);
            Calendar c = Calendar.getInstance();
            try {
                // An unparseable date returns the original string straight away instead of the
                // current time.
                c.setTime(sdf.parse(currentdate));
            } catch (ParseException e) {
                e.printStackTrace();
                return currentdate;
            }
            // A fresh formatter is built for the output pattern; a bad pattern throws, and the
            // catch below logs it.
            sdf = new SimpleDateFormat(format);

            currentdate = sdf.format(c.getTime());
        } catch (Exception ex) {
            SystemLog.e("Error", "" + ex.getMessage());
        }

        return currentdate;

    }

    public void requestPermission(AppCompatActivity appCompatActivity, int INTENT_REQUEST_GET_IMAGES) {
        // The request code comes back to the activity's permission-result callback so it can tell
        // this request apart.
        ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, INTENT_REQUEST_GET_IMAGES);
    }

    public boolean checkCameraPermission(AppCompatActivity appCompatActivity) {
        int result_storage = ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result_camera = ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.CAMERA);

        // True only when both storage and camera are granted.
        return result_storage == PackageManager.PERMISSION_GRANTED && result_camera == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission(AppCompatActivity appCompatActivity, int INTENT_REQUEST_GET_IMAGES) {
        ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, INTENT_REQUEST_GET_IMAGES);
    }

    /**
     * Two decode passes: the first, with inJustDecodeBounds, reads only the image size. The second
     * decodes with a sample size equal to the larger ceiling ratio. For example, a 4000x3000 image
     * with bounds 800x600 gives ratios 5 and 5, so the sample size is 5.
     */
    public Bitmap ShrinkBitmap(String file, int width, int height) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);

        int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight / (float) height);
        int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth / (float) width);

        // Images already within both bounds keep the default sample size of 1, so they are decoded
        // at full size.
        if (heightRatio > 1 || widthRatio > 1) {
            if (heightRatio > widthRatio) {
                bmpFactoryOptions.inSampleSize = heightRatio;
            } else {
                bmpFactoryOptions.inSampleSize = widthRatio;
            }
        }

        bmpFactoryOptions.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
        return bitmap;
    }

    /**
     * Returns true while a network is connected or connecting. It shows a toast when offline and
     * logs the result on every call.
     */
    public static boolean isNetConnected(Context con) {
        boolean netResp = false;
        ConnectivityManager connMgr = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                netResp = true;
            }
        }
        if (!netResp) {
            CommonCodeBase.getInstance().showToast(con, "Internet Is not Connected", Toast.LENGTH_SHORT);
        }
        SystemLog.e("Network Flag", "TIME FLAG" + netResp);
        return netResp;
    }

    public static void switchContent(Fragment fragment, FragmentManager fragmentManager) {

        if (fragment != null) {
            ApplicationCodeBase.getInstance().setTitle(fragment);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // add keeps the previous fragment under the new one, and popping the back stack
            // removes the new one again.
            fragmentTransaction.add(R.id.content_frame, fragment, "" + fragment.getClass().getName());
            fragmentTransaction.addToBackStack("" + fragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    /**
     * is for replace not for Add
     * **/
    public static void switchContentReplace(Fragment fragment, FragmentManager fragmentManager) {

        if (fragment != null) {
            ApplicationCodeBase.getInstance().setTitle(fragment);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever is in content_frame; the back-stack entry lets a back press
            // restore it.
            fragmentTransaction.replace(R.id.content_frame, fragment, "" + fragment.getClass().getName());
            fragmentTransaction.addToBackStack("" + fragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    /**
     * The title is the fragment's simple class name.
     */
    private void setTitle(Fragment fragment) {
        if (CommonCodeBase.getInstance().getActionBar() != null) {
            CommonCodeBase.getInstance().getActionBar().setTitle(fragment.getClass().getSimpleName());
        }
    }

    /**
     * Sets the title from the fragment on top of the back stack and returns it
     **/
    public Fragment setBackStackTitle(FragmentManager fragmentManager) {
        // With an empty back stack the index is -1, so callers need at least one entry on the
        // stack.
        int index = fragmentManager.getBackStackEntryCount() - 1;
        FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(index);
        String tag = backEntry.getName();
        // The lookup finds the fragment because the switch methods use the same string as the tag
        // and the entry name; otherwise the result can be null.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        ApplicationCodeBase.getInstance().setTitle(fragment);

        return fragment;

    }

}
