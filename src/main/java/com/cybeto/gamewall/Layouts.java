/*
 * Layout resource ids copied from R into one place, so the dialogs can refer to them by these
 * names.
 */
package com.cybeto.gamewall;

/**
 * The dialogs' layouts, as aapt gives them in R.
 */
public final class Layouts
{
    public static final int messageDialog = R.layout.message_dialog;
    public static final int dontShowAgainDialog = R.layout.dont_show_again_dialog;
    public static final int promoDialogFull = R.layout.promo_dialog_full;
    public static final int promoDialogShort = R.layout.promo_dialog_short;
    public static final int redirectingDialog = R.layout.redirecting_dialog;
    public static final int redirectingDialogSimple = R.layout.redirecting_dialog_simple;
    /**
     * GameWallDialog uses gameWall as its content view, and it inflates gameWallOffer once for
     * each listed offer.
     */
    public static final int gameWall = R.layout.game_wall;
    public static final int gameWallOffer = R.layout.game_wall_offer;
}
