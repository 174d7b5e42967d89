package com.melvolin.washndry.Utility;

/**
 * WebViewActivity only creates one; the RSA key arrives in its intent, so nothing is fetched here.
 */
public class ServiceHandler {
}
