/*
 * Callback that receives either an error message or an untyped result.
 */
package com.melvolin.washndry.Interface;

public interface VolleyResponseListener {
    void onError(String message);
    /**
     * Receivers must cast the Object to the type they expect.
     */
    void onResponse(Object response);
}
