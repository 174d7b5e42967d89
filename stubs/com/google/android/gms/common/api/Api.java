/*
 * Plain stand-in for the unavailable Google Play services SDK. Here it only names an API that is
 * added to a GoogleApiClient (LocationServices.API).
 */
package com.google.android.gms.common.api;

public final class Api {
}
