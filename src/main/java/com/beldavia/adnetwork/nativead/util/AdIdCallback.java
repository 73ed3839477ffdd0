package com.beldavia.adnetwork.nativead.util;

/**
 * Signals that the advertising id step has finished, whether it succeeded or not.
 */
public interface AdIdCallback {

    /**
     * Called when the async Google ad ID request is complete.
     */
    void onComplete();
}
