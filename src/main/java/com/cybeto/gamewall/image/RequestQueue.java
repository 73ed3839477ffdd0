/*
 * Background image loading for requests. Loads run on one shared daemon thread, and each decoded
 * bitmap is handed back to its request on the main thread.
 */
package com.cybeto.gamewall.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.cybeto.sdk.common.ImageLoader;
import com.cybeto.sdk.common.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads requested bitmaps one at a time on a background thread and hands each one to its request
 * on the main thread. A bitmap that cannot be had is only logged; its request is not called.
 */
public final class RequestQueue
{
    private static final String TAG = RequestQueue.class.getName();

    /**
     * Created lazily under the class lock, so concurrent callers share one instance and so one
     * queue.
     */
    private static RequestQueue instance;

    /**
     * With a single thread, requests load strictly in enqueue order. As a daemon thread it does
     * not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory()
    {
        @Override
        public Thread newThread(Runnable r)
        {
            Thread thread = new Thread(r, "RequestQueue");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized RequestQueue getInstance()
    {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public void enqueue(final BitmapRequest request)
    {
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // A request without a URL skips the download and then counts as a failure.
                byte[] data = request.getUrl() == null ? null : ImageLoader.downloadBytes(request.getUrl());
                // Decodes at the dpi of the request's Density, so the bitmap is scaled from that
                // density to the device's.
                final Bitmap bitmap = data == null ? null : ImageLoader.decodeScaledBitmap(data,
                        request.getDensity().getDpi(), request.getContext());
                // On failure there is no callback at all, so callers must not count on
                // onBitmapLoaded arriving.
                if (bitmap == null) {
                    Logger.warn(TAG, "Failed to load bitmap {0}", request.getUrl());
                    return;
                }
                // A new main-looper Handler for each load, so onBitmapLoaded always runs on the UI
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        request.onBitmapLoaded(bitmap);
                    }
                });
            }
        });
    }
}
