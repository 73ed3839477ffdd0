/*
 * Reacts to package-added broadcasts by starting ad setup through AdFetcher.init. It passes an
 * InstallCallback that carries the new package name and a Handler created on the receiving thread,
 * so the install can be reported once setup completes.
 */
package com.beldavia.adnetwork.nativead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.beldavia.adnetwork.nativead.AdFetcher;
import com.beldavia.adnetwork.util.DeviceUtils;

public class InstallReceiver extends BroadcastReceiver {

    public static final String[] trustedPackages = new String[] {
            "me.beldavia.android",
            "com.fw.appshare"
    };

    /**
     * Returns true when the host app is itself one of trustedPackages. Otherwise it returns false
     * if any trusted package is installed on the device, and true if none is.
     */
    public static boolean shouldHandleInstall(Context context) {
        for (String packageName : trustedPackages) {
            if (packageName.equals(context.getPackageName())) {
                return true;
            }
        }

        for (String trustedPackage : trustedPackages) {
            if (DeviceUtils.isPackageInstalled(context, trustedPackage)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        if (!action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            return;
        }

        final String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName == null || packageName.isEmpty()) {
            return;
        }

        final Handler handler = new Handler();
        AdFetcher.init(context, new InstallCallback(this, context, handler, packageName));
    }
}
