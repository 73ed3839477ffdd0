/*
 * Turns an asynchronous service bind into a blocking wait. onServiceConnected puts the binder into
 * a one-slot queue, and takeBinder blocks until it arrives. takeBinder may be called only once; a
 * second call throws IllegalStateException. Connection callbacks arrive on the main thread, so
 * takeBinder must be called from another thread.
 */
package com.beldavia.adnetwork.nativead.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class ServiceConnectionWaiter implements ServiceConnection {
    boolean consumed;
    private final LinkedBlockingQueue<IBinder> binderQueue;

    private ServiceConnectionWaiter() {
        consumed = false;
        binderQueue = new LinkedBlockingQueue(1);
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ServiceConnectionWaiter(byte b) {
        this();
    }

    public final IBinder takeBinder() throws InterruptedException {
        if (consumed) {
            throw new IllegalStateException();
        }
        this.consumed = true;
        return this.binderQueue.take();
    }

    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (InterruptedException e) {
        }
    }

    public final void onServiceDisconnected(ComponentName name) {
    }
}
