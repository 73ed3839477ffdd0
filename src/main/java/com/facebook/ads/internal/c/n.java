package com.facebook.ads.internal.c;

import java.lang.ref.WeakReference;

/**
 * Runnable that holds its target weakly, so a posted task does not keep a view alive.
 */
public abstract class n<T> implements Runnable {
    private final WeakReference<T> a;

    public n(T target) {
        a = new WeakReference<>(target);
    }

    /** The target, or null once it has been collected. */
    public final T a() {
        return a.get();
    }
}
