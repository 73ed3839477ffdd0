package com.cybeto.gamewall;

/**
 * The dialogs' drawables, as aapt gives them in R.
 */
public final class Drawables
{
    public static final int dialogIcon = R.drawable.dialog_icon;
}
