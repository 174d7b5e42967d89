/*
 * Plain stand-in for the unavailable Google Maps SDK. Here it hands out empty icon descriptors,
 * since markers are not drawn.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
