/*
 * Stand-in for Flurry analytics: a(context, apiKey) sets it up, a(context) starts a session and
 * b(context) ends one; it counts the open sessions and logs each change. Sessions before set-up
 * are refused with a log line.
 */
package com.flurry.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class a_2 {

    private static final String TAG = "Flurry";

    private static String apiKey;
    private static int openSessions;

    public static synchronized void a(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.w(TAG, "no API key; not set up");
            return;
        }
        apiKey = key;
        Log.i(TAG, "set up for " + context.getPackageName());
    }

    public static synchronized void a(Context context) {
        if (apiKey == null) {
            Log.w(TAG, "session not started: not set up");
            return;
        }
        openSessions++;
        Log.i(TAG, "session started, " + openSessions + " open");
    }

    public static synchronized void b(Context context) {
        if (openSessions > 0) {
            openSessions--;
            Log.i(TAG, "session ended, " + openSessions + " open");
        }
    }
}
