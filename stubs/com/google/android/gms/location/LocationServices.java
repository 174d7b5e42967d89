/*
 * Plain stand-in for the unavailable Google Play services location SDK. Here FusedLocationApi
 * passes on the platform LocationManager's fixes.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
