/*
 * Plain stand-in for the unavailable Google Maps SDK. Here SupportMapFragment.getMapAsync hands
 * its in-memory GoogleMap to this callback.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
