/*
 * Plain stand-in for the unavailable Google Play services SDK. Here it only names the type of a
 * failed connection; the stand-in GoogleApiClient never fails, so none is ever made.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
}
