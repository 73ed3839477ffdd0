package com.cybeto.gamewall.image;

import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * The screen density an image is made for; a bitmap is scaled from it to the device's density.
 */
public enum Density
{
    DENSITY_LDPI(DisplayMetrics.DENSITY_LOW),
    DENSITY_MDPI(DisplayMetrics.DENSITY_MEDIUM),
    DENSITY_HDPI(DisplayMetrics.DENSITY_HIGH),
    DENSITY_XHDPI(DisplayMetrics.DENSITY_XHIGH),
    DENSITY_XXHDPI(DisplayMetrics.DENSITY_XXHIGH),
    DENSITY_XXXHDPI(DisplayMetrics.DENSITY_XXXHIGH);

    private final int dpi;

    Density(int dpi)
    {
        this.dpi = dpi;
    }

    public final int getDpi()
    {
        return dpi;
    }

    /**
     * Reads a resource qualifier such as "xhdpi"; a blank or unknown name gives HDPI, the same as
     * a request that never sets one.
     */
    public static Density fromName(String name)
    {
        try {
            return valueOf("DENSITY_" + name.trim().toUpperCase(Locale.US));
        } catch (Exception e) {
            return DENSITY_HDPI;
        }
    }
}
