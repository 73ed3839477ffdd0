package com.cybeto.gamewall;

/**
 * The strings the dialogs read, as aapt gives them in R.
 */
public final class Strings
{
    public static final int fontName = R.string.font_name;
    public static final int redirectingTitle = R.string.redirecting_title;
    public static final int redirectingSubtitle = R.string.redirecting_subtitle;
    public static final int imageDensity = R.string.image_density;
}
