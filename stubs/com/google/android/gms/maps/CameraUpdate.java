/*
 * Plain stand-in for the unavailable Google Maps SDK. Here a camera update only carries the
 * position to centre on; GoogleMap keeps it as its camera target.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
