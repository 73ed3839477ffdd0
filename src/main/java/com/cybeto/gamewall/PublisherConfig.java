package com.cybeto.gamewall;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.cybeto.sdk.publisher.offers.IconSize;

/**
 * The game wall's settings that follow from the device.
 */
public final class PublisherConfig
{
    /**
     * Screens of extra-high density and above get the large offer icons, the others the small
     * ones.
     */
    public static IconSize getIconSize(Resources resources)
    {
        return resources.getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH
                ? IconSize.LARGE : IconSize.SMALL;
    }
}
