/*
 * Wraps a Feedback so that each callback is posted as a Runnable to a Handler and runs on that
 * Handler's thread instead of the caller's. Each method builds one of the small task classes,
 * holding this object and the callback argument. When the task runs, it reads the package-visible
 * feedback field and makes the matching call. Posts from one thread run in the order they were
 * made.
 */
package com.cybeto.sdk.callback;

import android.os.Handler;

import com.cybeto.sdk.common.Preconditions;

public final class HandlerFeedback implements Feedback {

    private final Handler handler;
    /**
     * Package-visible so that the task classes in this package can reach the wrapped callback when
     * they run.
     */
    final Feedback feedback;

    public HandlerFeedback(Feedback feedback) {
        // new Handler() binds to the calling thread's Looper, so this constructor must be called
        // on a thread that has one, such as the main thread; otherwise the Handler constructor
        // throws.
        this(feedback, new Handler());
    }

    private HandlerFeedback(Feedback feedback, Handler handler) {
        Preconditions.checkNotNull(feedback, "feedback must not be null");
        Preconditions.checkNotNull(handler, "handler must not be null");
        this.feedback = feedback;
        this.handler = handler;
    }

    @Override
    public final void onStart() {
        handler.post(new StartTask(this));
    }

    @Override
    public final void onError(Exception e) {
        handler.post(new ErrorTask(this, e));
    }

    @Override
    public final void onSuccess(Object value) {
        handler.post(new SuccessTask(this, value));
    }

    @Override
    public final void onCancel() {
        handler.post(new CancelTask(this));
    }

    @Override
    public final void onProgress(Object data) {
        handler.post(new ProgressTask(this, data));
    }

}
