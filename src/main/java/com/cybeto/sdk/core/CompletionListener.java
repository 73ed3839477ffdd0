package com.cybeto.sdk.core;

/**
 * Listener called on completion.
 */
public interface CompletionListener {
    /**
     * Called once the work has finished.
     */
    void onComplete();
}
