package com.cybeto.sdk.publisher.offers;

import android.graphics.Bitmap;

/**
 * Listener for icon updates.
 */
public interface IconListener {
    /** The icon of this size was decoded, from the cache or after its download. */
    void onIconLoaded(IconSize size, Bitmap icon);

    /** The icon of this size could not be had. */
    void onIconMissing(IconSize size);
}
