/*
 * Wraps the app's default SharedPreferences behind a lazily created singleton. The preferences
 * object is a static field set by whichever getPreference or getPreferenceInstance overload runs
 * first. Later calls keep that object and ignore their argument. The instance setters and getters
 * read that field, so one of those overloads must run before them. Missing strings read as "" and
 * missing booleans as false.
 */
package com.melvolin.washndry.CodeBase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melvolin.washndry.Debug.SystemLog;

public class SharePrefrenceCodeBase {


    private static SharePrefrenceCodeBase sharePrefrenceCodeBase;
    /**
     * Shared by every caller; set once and never replaced.
     */
    private static SharedPreferences sharedPreferences;


    /** ALL PREFRENCE HERE **/

    public  static String EMAIL="email";
    public  static String LOGIN="login";
    public  static String USER_EMAIL="user_email";




    public synchronized static SharePrefrenceCodeBase getInstance() {
        if (sharePrefrenceCodeBase == null) {
            sharePrefrenceCodeBase = new SharePrefrenceCodeBase();
        }
        return sharePrefrenceCodeBase;
    }

    public static SharePrefrenceCodeBase getPreference(Activity activity)
    {
        if(sharedPreferences==null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        }
        return getInstance();
    }
    public static SharePrefrenceCodeBase getPreference(Context activity)
    {
        if(sharedPreferences==null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        }
        return getInstance();
    }



    public static  SharedPreferences getPreferenceInstance(Activity activity)
    {
        if(sharedPreferences==null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        }
        return sharedPreferences;
    }


    public void setPrefrenceString(String key,String value){
        try {
            // commit writes synchronously and its result is ignored; any exception, including an
            // unset preferences field, is only logged and the value is dropped.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        }catch (Exception e){
            SystemLog.e("SAVE PREFE Error", "" + e.getMessage());
        }
    }

    public String getPrefrenceString(String key){
        // "" is returned both for a missing key and on error, so callers cannot tell the two
        // apart.
        String value="";
        try {
             value = sharedPreferences.getString(key, "");
        }catch (Exception e){
            SystemLog.e("GET PREFE Error", "" + e.getMessage());
        }
        return value;
    }


    public void setPrefrenceBoolean(String key,Boolean value){
        // Unlike the string setter, nothing is caught here, so exceptions reach the caller.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public Boolean getPrefrenceBoolean(String key){
        Boolean value =  sharedPreferences.getBoolean(key ,false);
        return value;
    }


}
