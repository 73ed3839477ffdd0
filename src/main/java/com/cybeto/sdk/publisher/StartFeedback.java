package com.cybeto.sdk.publisher;

import com.cybeto.sdk.callback.Feedback;
import com.cybeto.sdk.core.AbstractConfiguration;
import com.cybeto.sdk.core.SdkState;

/**
 * One step of the publisher's start: the advertising info, or with config set the config fetch.
 * Either step's cancel or error ends the start.
 */
final class StartFeedback implements Feedback {

    final Publisher owner;
    final Feedback callback;
    final boolean config;

    StartFeedback(Publisher owner, Feedback callback, boolean config) {
        this.owner = owner;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final void onStart() {
        if (!config) {
            callback.onStart();
        }
    }

    @Override
    public final void onError(Exception e) {
        owner.setState(SdkState.START_FAILED);
        callback.onError(e);
    }

    @Override
    public final void onSuccess(Object value) {
        if (config) {
            owner.onConfig((AbstractConfiguration) value);
            callback.onSuccess(value);
        } else if (Boolean.TRUE.equals(value)) {
            owner.onAdvertisingInfo(callback);
        } else {
            onCancel();
        }
    }

    @Override
    public final void onCancel() {
        owner.setState(SdkState.START_FAILED);
        callback.onCancel();
    }

    @Override
    public final void onProgress(Object data) {
    }
}
