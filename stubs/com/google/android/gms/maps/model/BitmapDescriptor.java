/*
 * Plain stand-in for the unavailable Google Maps SDK. Here a marker icon is never drawn, so the
 * descriptor holds nothing.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
