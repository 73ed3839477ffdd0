/*
 * Receives completion of the advertising-id request that InstallReceiver starts through
 * AdFetcher.init. When shouldHandleInstall allows it for this context, it posts a
 * PostInstallRunnable on the captured handler to report the newly added package.
 */
package com.beldavia.adnetwork.nativead.receiver;

import android.content.Context;
import android.os.Handler;

import com.beldavia.adnetwork.nativead.util.AdIdCallback;

final class InstallCallback implements AdIdCallback {

    final InstallReceiver owner;
    final Context context;
    final Handler handler;
    final String packageName;

    InstallCallback(InstallReceiver receiver, Context ctx, Handler handler, String pkgName) {
        this.owner = receiver;
        this.context = ctx;
        this.handler = handler;
        this.packageName = pkgName;
    }

    @Override
    public final void onComplete() {
        if (InstallReceiver.shouldHandleInstall(context)) {
            handler.post(new PostInstallRunnable(this));
        }
    }
}
