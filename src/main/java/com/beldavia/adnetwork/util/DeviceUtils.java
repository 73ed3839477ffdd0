/*
 * Answers two device queries through the passed Context: whether the package manager knows a
 * package name, and the Android ID string from secure settings.
 */
package com.beldavia.adnetwork.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

public final class DeviceUtils {

	public static boolean isPackageInstalled(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();
		try {
			// getPackageInfo throws NameNotFoundException for an unknown name, so that case prints
			// the trace and falls through to false.
			PackageInfo info = packageManager.getPackageInfo(packageName, 0);
			if (info != null) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
}
