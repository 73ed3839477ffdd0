/*
 * Describes one image to fetch: a URL, a context, a target density that defaults to HDPI and an
 * optional tag. Subclasses receive the result through onBitmapLoaded.
 */
package com.cybeto.gamewall.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.net.URL;

/**
 * A bitmap request.
 */
public abstract class BitmapRequest
{
    private final URL url;
    private final Context context;
    /**
     * Used as the density whenever setDensity is never called.
     */
    private Density density = Density.DENSITY_HDPI;
    /**
     * Caller data; this class only stores it and hands it back.
     */
    private Object tag;

    public BitmapRequest(URL url, Context context)
    {
        this.url = url;
        this.context = context;
    }

    public final URL getUrl()
    {
        return url;
    }

    public final Context getContext()
    {
        return context;
    }

    public final void setDensity(Density density)
    {
        this.density = density;
    }

    public final Density getDensity()
    {
        return density;
    }

    /**
     * Gets called when the bitmap is loaded.
     */
    public abstract void onBitmapLoaded(Bitmap bitmap);

    public final void setTag(Object tag)
    {
        this.tag = tag;
    }
    public final Object getTag()
    {
        return tag;
    }
}
