/*
 * Runnable that HandlerFeedback posts to its Handler, so the wrapped Feedback's onCancel runs on
 * that Handler's thread.
 */
package com.cybeto.sdk.callback;

final class CancelTask implements Runnable {

    final HandlerFeedback owner;

    CancelTask(HandlerFeedback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.feedback.onCancel();
    }
}
