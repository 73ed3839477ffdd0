/*
 * Runnable posted by HandlerFeedback that holds the result value and hands it to the wrapped
 * Feedback's onSuccess on the Handler's thread.
 */
package com.cybeto.sdk.callback;

final class SuccessTask implements Runnable {

    final HandlerFeedback owner;
    final Object value;

    SuccessTask(HandlerFeedback owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        owner.feedback.onSuccess(value);
    }
}
