/*
 * Plain stand-in for the unavailable Google Play services analytics SDK. Here the tracker accepts
 * the app's settings and hits and drops them: nothing is recorded or sent.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void setAppName(String appName) {
    }

    public void setAppId(String appId) {
    }

    public void setAppVersion(String appVersion) {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
