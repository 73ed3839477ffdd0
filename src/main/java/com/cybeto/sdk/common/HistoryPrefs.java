/*
 * Stores the current wall-clock time, in milliseconds, under a caller-chosen key in a private
 * preferences file; a later call with the same key overwrites the earlier time.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class HistoryPrefs {

    public static void recordTimestamp(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("pref_history_conf", Context.MODE_PRIVATE);
        prefs.edit().putLong(key, System.currentTimeMillis()).commit();
    }

}
