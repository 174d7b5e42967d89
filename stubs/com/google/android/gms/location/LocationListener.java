/*
 * Plain stand-in for the unavailable Google Play services location SDK. Here it receives the
 * platform's fixes that FusedLocationProviderApi passes on.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
