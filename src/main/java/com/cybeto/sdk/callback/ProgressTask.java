/*
 * Runnable posted by HandlerFeedback that holds one progress value and hands it to the wrapped
 * Feedback's onProgress on the Handler's thread.
 */
package com.cybeto.sdk.callback;

final class ProgressTask implements Runnable {

    final HandlerFeedback owner;
    final Object value;

    ProgressTask(HandlerFeedback owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        owner.feedback.onProgress(value);
    }
}
