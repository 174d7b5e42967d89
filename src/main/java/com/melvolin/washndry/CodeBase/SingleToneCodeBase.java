/*
 * Keeps one process-wide Gson, list and ContentValues, each built on first request under the class
 * lock and then handed to every caller. The list and ContentValues are shared mutable objects, so
 * whatever one caller puts in them stays visible to the next.
 */
package com.melvolin.washndry.CodeBase;

import android.content.ContentValues;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SingleToneCodeBase {

    private static List<JSONObject> arrayList = null;
    private static ContentValues contentValues = null;
    private static Gson gson = null;


    public synchronized static Gson getGsonInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Returned as a raw List, so the JSONObject element type is not enforced on callers.
     */
    public synchronized static List getArrayInstance() {
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    public synchronized static ContentValues getContentInstance() {
        if (contentValues == null) {
            contentValues = new ContentValues();
        }
        return contentValues;
    }

}
