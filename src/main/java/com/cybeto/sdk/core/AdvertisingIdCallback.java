/*
 * Handles the advertising info fetched for an SdkComponent. Start, error and cancel are forwarded
 * to the optional inner callback, and error and cancel also log a warning. On success the id and
 * opt-out flag are copied into the owner before the inner callback is told true. A null result is
 * reported as success(false), and progress updates are dropped.
 */
package com.cybeto.sdk.core;

import com.cybeto.sdk.callback.Feedback;
import com.cybeto.sdk.common.Logger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;

final class AdvertisingIdCallback implements Feedback {

    final SdkComponent owner;
    final Feedback callback;

    AdvertisingIdCallback(SdkComponent owner, Feedback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public final void onError(Exception e) {
        Logger.warn(owner.tag, e, "No advertising ID");
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public final void onCancel() {
        Logger.warn(owner.tag, "No advertising ID");
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public final void onProgress(Object value) {
    }

    @Override
    public final void onSuccess(Object value) {
        // The value is cast to AdvertisingIdClient.Info, the type RetrieveAdvertisingInfoTask
        // delivers. The owner is updated before the inner callback runs, so that callback already
        // sees the new user id.
        Info info = (Info)value;
        if (info != null) {
            // setUserId and setAdvertisingOptOut throw if the owner has already been started.
            owner.setUserId(info.getId());
            owner.setAdvertisingOptOut(info.isLimitAdTrackingEnabled());
            if (callback != null) {
                callback.onSuccess(true);
            }
        } else {
            if (callback != null) {
                callback.onSuccess(false);
            }
            Logger.warn(owner.tag, "No advertising info");
        }
    }
}
