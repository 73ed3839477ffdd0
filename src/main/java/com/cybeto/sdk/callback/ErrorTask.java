package com.cybeto.sdk.callback;

/**
 * Holds the exception until the handler runs it on its own thread.
 */
final class ErrorTask implements Runnable {

    final HandlerFeedback owner;
    final Exception e;

    ErrorTask(HandlerFeedback owner, Exception e) {
        this.owner = owner;
        this.e = e;
    }

    @Override
    public final void run() {
        owner.feedback.onError(e);
    }
}
