/*
 * Stand-in for Google Play services' availability singleton: a() gives the instance, a(Context)
 * the availability code of the Play services app on the device.
 */
package com.google.android.gms.common;

import android.content.Context;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public static int a(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }
}
