package com.facebook.ads.internal.c;

import java.lang.ref.WeakReference;

/**
 * Runnable that holds its target weakly, so a posted task does not keep a view alive.
 */
public abstract class WeakRunnable<T> implements Runnable {
    private final WeakReference<T> targetRef;

    public WeakRunnable(T target) {
        targetRef = new WeakReference<>(target);
    }

    /** The target, or null once it has been collected. */
    public final T getTarget() {
        return targetRef.get();
    }
}
