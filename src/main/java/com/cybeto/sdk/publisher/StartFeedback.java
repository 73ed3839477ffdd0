package com.cybeto.sdk.publisher;

import com.cybeto.sdk.callback.Feedback;
import com.cybeto.sdk.core.AbstractConfiguration;
import com.cybeto.sdk.core.SdkState;

/**
 * One step of the publisher's start: the advertising info, the stored config, or a config fetch.
 * Whatever the stored config step gives, a fetch follows when a refresh is due. The cancel or error
 * of another step ends a start that has no config yet.
 */
final class StartFeedback implements Feedback {

    static final int ADVERTISING_INFO = 0;
    static final int STORED_CONFIG = 1;
    static final int FETCHED_CONFIG = 2;

    final Publisher owner;
    final Feedback callback;
    final int step;

    StartFeedback(Publisher owner, Feedback callback, int step) {
        this.owner = owner;
        this.callback = callback;
        this.step = step;
    }

    @Override
    public final void onStart() {
        if (step == ADVERTISING_INFO) {
            callback.onStart();
        }
    }

    @Override
    public final void onError(Exception e) {
        if (step == STORED_CONFIG) {
            owner.refreshIfDue();
        } else {
            fail();
            callback.onError(e);
        }
    }

    @Override
    public final void onSuccess(Object value) {
        if (step != ADVERTISING_INFO) {
            owner.onConfig((AbstractConfiguration) value);
            callback.onSuccess(value);
            if (step == STORED_CONFIG) {
                owner.refreshIfDue();
            }
        } else if (Boolean.TRUE.equals(value)) {
            owner.onAdvertisingInfo(callback);
        } else {
            onCancel();
        }
    }

    @Override
    public final void onCancel() {
        if (step == STORED_CONFIG) {
            owner.refreshIfDue();
        } else {
            fail();
            callback.onCancel();
        }
    }

    @Override
    public final void onProgress(Object data) {
    }

    private void fail() {
        if (owner.getState() != SdkState.STARTED) {
            owner.setState(SdkState.START_FAILED);
        }
    }
}
