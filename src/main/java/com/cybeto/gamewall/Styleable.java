package com.cybeto.gamewall;

/**
 * AutofitLayout's attributes and their indices, as aapt gives them in R.
 */
public final class Styleable
{
    public static final int[] AutofitLayout = R.styleable.AutofitLayout;
    public static final int AutofitLayout_enabled = R.styleable.AutofitLayout_enabled;
    public static final int AutofitLayout_minTextSize = R.styleable.AutofitLayout_minTextSize;
    public static final int AutofitLayout_maxTextSize = R.styleable.AutofitLayout_maxTextSize;
}
