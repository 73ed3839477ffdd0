/*
 * Stand-in for Supersonic Ads' publisher agent: c_2.a() is its single instance, and a(activity)
 * reports the app's start, which it records.
 */
package com.supersonicads.sdk;

import android.app.Activity;
import android.util.Log;

public final class c_2 {

    private static c_2 instance;

    private Activity startedActivity;

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public synchronized void a(Activity activity) {
        startedActivity = activity;
        Log.i("SupersonicAds", "app started: " + activity.getClass().getName());
    }
}
