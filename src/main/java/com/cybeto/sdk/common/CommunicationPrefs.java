/*
 * Stores and reads one boolean flag for HTTP fallback in a private preferences file, so the
 * setting survives app restarts.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class CommunicationPrefs {

    public static void setHttpFallbackEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences("bee7CommunicationConf", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is stored before this returns; until it is
        // first set, isHttpFallbackEnabled reads false.
        prefs.edit().putBoolean("url_http_fallback_enabled", enabled).commit();
    }

    public static boolean isHttpFallbackEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("bee7CommunicationConf", Context.MODE_PRIVATE);
        return prefs.getBoolean("url_http_fallback_enabled", false);
    }
}
