/*
 * Plain stand-in for the unavailable Google Maps SDK. Here it builds the in-memory CameraUpdate;
 * the zoom level is not kept, since nothing draws the map.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng);
    }
}
