/*
 * Declares a one-method callback that signals some work has finished.
 */
package com.beldavia.adnetwork.nativead.listener;

public interface SimpleCallback {

    void onDone();
}
