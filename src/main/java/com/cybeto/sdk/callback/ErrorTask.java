/*
 * Runnable posted by HandlerFeedback that holds one exception and passes it to the wrapped
 * Feedback's onError when the Handler runs it.
 */
package com.cybeto.sdk.callback;

final class ErrorTask implements Runnable {

    final HandlerFeedback owner;
    final Exception exception;

    ErrorTask(HandlerFeedback owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public final void run() {
        owner.feedback.onError(exception);
    }
}
