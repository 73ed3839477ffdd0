/*
 * Runs on the receiver's handler and asks AdFetcher to fetch details for the newly installed
 * package, passing "0" as the value.
 */
package com.beldavia.adnetwork.nativead.receiver;

import com.beldavia.adnetwork.nativead.AdFetcher;

final class PostInstallRunnable implements Runnable {

    final InstallCallback callback;

    PostInstallRunnable(InstallCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdFetcher.getInstance().fetchDetails(callback.context, callback.packageName, "0");
    }
}
