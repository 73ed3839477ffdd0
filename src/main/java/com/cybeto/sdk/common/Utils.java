/*
 * Static helpers for the SDK. They read per-app overrides from a .devel file on external storage,
 * and compute SHA-1 hex and URL-safe Base64. Other helpers turn JSON arrays and objects into Java
 * lists and maps, check the thread, network, installed packages and device, and launch other apps
 * or URLs. hasDevelFile and getDevelValue build the same file path. getNetworkType combines
 * isNetworkAvailable with isOnWifi.
 */
package com.cybeto.sdk.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Returns releaseValue when the devel file does not exist. When it exists, returns the trimmed
     * text of the zero-based line lineNo, or defValue if that line is blank, the file is shorter
     * or unreadable, or reading fails. E.g. with lines "a", " b " and "", lineNo 1 gives "b" and
     * lineNo 2 gives defValue.
     */
    public static String getDevelValue(Context context, String defValue, String releaseValue, int lineNo) {
        if (Utils.hasDevelFile(context)) {
            final File devel = new File(Environment.getExternalStorageDirectory(), "Android/" + context.getPackageName() + ".devel");
            if (devel.canRead()) {
                // try-with-resources closes the reader on every exit, including the early return
                // from inside the loop.
                try (BufferedReader reader = new BufferedReader(new FileReader(devel))) {
                    String line;
                    int currentLine = 0;
                    while ((line = reader.readLine()) != null) {
                        if (currentLine == lineNo) {
                            if (line != null && line.trim().length() > 0) {
                                return line.trim();
                            } else
                                break;
                        }
                        currentLine++;
                    }
                } catch (IOException e) {
                    Logger.error("Utils", e, "Failed to read devel file");
                }
            }
        } else {
            return releaseValue;
        }
        return defValue;
    }

    /**
     * Same hex rendering as ImageLoader.md5Hex, but with SHA-1: 20 digest bytes give 40 lowercase
     * hex characters. Failures are rethrown wrapped together with their cause.
     */
    public static String sha1Hex(String message) {
        try {
            MessageDigest hash = MessageDigest.getInstance("SHA-1");
            hash.reset();
            hash.update(message.getBytes("UTF-8"));
            byte[] bytes = hash.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // The 0xFF mask maps the signed byte to 0..255, and a one-digit result gets a
                // leading zero so every byte takes two characters.
                String tmp = Integer.toHexString(bytes[i] & 0xFF);
                if (tmp.length() == 1) {
                    sb.append('0');
                }
                sb.append(tmp);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Elements are read with optString, so values that are not strings are turned into text rather
     * than rejected. Empty and whitespace-only entries are dropped, so the list can be shorter
     * than the array.
     */
    public static List toStringList(JSONArray jsonArray) {
        List<String> result = new ArrayList<String>(jsonArray.length());
        for (int idx = 0; idx < jsonArray.length(); idx++) {
            String value = jsonArray.optString(idx);
            if (isNotBlank(value)) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Returns null when the key is missing or does not hold an array. An array with no usable
     * entries gives an empty list instead.
     */
    public static List getStringList(JSONObject dataJSON, String key) {
        JSONArray jsonArray = dataJSON.optJSONArray(key);
        return jsonArray == null ? null : Utils.toStringList(jsonArray);
    }

    /**
     * Null in, null out. Each value is read with getString, and a JSONException from it aborts the
     * whole conversion.
     */
    public static Map toStringMap(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>(jsonObject.length());

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            result.put(key, jsonObject.getString(key));
        }
        return result;
    }

    /**
     * Throws unless the calling thread's Looper is the main Looper; this also covers threads that
     * have no Looper at all.
     */
    public static void assertMainThread() {
        if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be run on main thread");
        }

    }

    /**
     * getLaunchIntentForPackage gives null when the package is not installed or has no launcher
     * activity. The resulting NullPointerException on setData is caught and logged, like any start
     * failure, so nothing opens. The link goes to the launched app as the intent's data.
     */
    public static void openApp(Context context, String packageName, String link) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.setData(Uri.parse(link));
            // NEW_TASK is required when an activity is started from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("Utils.openApp", e, "Failed to open app: {0}", packageName);
        }
    }

    /**
     * True only when the active network is Wi-Fi or WiMAX; false for any other type, or when no
     * network is active.
     */
    public static boolean isOnWifi(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only whether getPackageInfo finds the package matters; the GET_ACTIVITIES flag just changes
     * which details are loaded.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Encodes the UTF-8 bytes with the URL-safe alphabet ("-" and "_" in place of "+" and "/"), no
     * trailing "=" padding and no line breaks; e.g. "ab" gives "YWI" rather than "YWI=".
     * base64Decode uses the same flags to reverse it.
     */
    public static String base64Encode(String value) {
        try {
            return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Null in, null out. A value that is not a well-formed URL aborts the whole conversion with
     * MalformedURLException instead of skipping that entry.
     */
    public static Map toUrlMap(JSONObject jsonObject) throws MalformedURLException, JSONException {
        if (jsonObject == null) {
            return null;
        }
        Map<String, URL> result = new HashMap<String, URL>(jsonObject.length());

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            result.put(key, new URL(jsonObject.getString(key)));
        }
        return result;
    }

    /**
     * Opens the URL in whichever activity handles ACTION_VIEW. Unlike openApp, a failure such as
     * ActivityNotFoundException is not caught here.
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        context.startActivity(intent);
    }

    /**
     * True when an su binary exists at either of two fixed system paths; no other locations are
     * checked.
     */
    public static boolean isDeviceRooted() {
        File file = new File("/system/bin/su");
        if (file.exists()) return true;
        file = new File("/system/xbin/su");
        return file.exists();
    }

    /**
     * A network that is connected or still connecting both count as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Returns 0 when offline, 2 on Wi-Fi or WiMAX, and 1 on any other available network.
     */
    public static int getNetworkType(Context context) {
        if (isNetworkAvailable(context)) {
            if (isOnWifi(context)) {
                return 2;
            }
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Only the language code of the default locale, without the country.
     */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Reverses base64Encode; input that is not valid Base64 makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String base64Decode(String data) {
        try {
            return new String(Base64.decode(data.getBytes("UTF-8"), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getPlatform() {
        return "ANDROID";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Counts entries in /sys/devices/system/cpu whose names are "cpu" plus exactly one digit, so
     * cpu0 to cpu9 match but cpufreq or cpu10 do not. If listFiles returns null, e.g. when the
     * directory cannot be read, the NullPointerException is caught and the count stays 1.
     */
    private static int getCpuCount() {
        int cpuCount = 1;
        try {
            cpuCount = new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return Pattern.matches("cpu[0-9]", pathname.getName());
                }
            }).length;
        } catch (Exception e) {
            Logger.error(Utils.class.getSimpleName(), e, "Failed to read system cpu");
        }
        return cpuCount;
    }

    /**
     * Same path as getDevelValue, Android/<package>.devel under external storage; only existence
     * is checked, not readability.
     */
    public static boolean hasDevelFile(Context context) {
        final File devel = new File(Environment.getExternalStorageDirectory(), "Android/" + context.getPackageName() + ".devel");
        return devel.exists();

    }

    /**
     * Needs at least two counted CPUs and API level 16 (Jelly Bean) or later. getCpuCount runs
     * twice, once for the debug line and once for the test.
     */
    public static boolean isMultiCoreDevice() {
        Logger.debug(Utils.class.getSimpleName(), "Number of cores: " + getCpuCount());
        return getCpuCount() >= 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * False for null, empty and whitespace-only strings, the same inputs
     * Preconditions.checkNotEmpty rejects.
     */
    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
