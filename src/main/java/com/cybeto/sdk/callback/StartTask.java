/*
 * Runnable posted by HandlerFeedback that calls onStart on the wrapped Feedback on the Handler's
 * thread.
 */
package com.cybeto.sdk.callback;

final class StartTask implements Runnable {

    final HandlerFeedback owner;

    StartTask(HandlerFeedback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.feedback.onStart();
    }
}
