package com.cybeto.gamewall;

/**
 * The dialogs' theme, as aapt gives it in R.
 */
public final class Styles
{
    public static final int dialogTheme = R.style.DialogTheme;
}
