/*
 * View ids copied from R for the dialogs. They are grouped by the dialog they serve, and each
 * prefix matches a layout in Layouts. Only the game wall group is read by the code here, in
 * GameWallDialog.
 */
package com.cybeto.gamewall;

/**
 * The ids of the dialogs' views, as aapt gives them in R.
 */
public final class ViewIds
{
    /**
     * Ids for the message dialog's title and text views.
     */
    public static final int messageTitle = R.id.messageTitle;
    public static final int messageText = R.id.messageText;

    /**
     * Ids for the dont-show-again dialog: its title, subtitle, icons, body, call-to-action and
     * dismiss views.
     */
    public static final int dontShowTitle = R.id.dontShowTitle;
    public static final int dontShowSubtitle = R.id.dontShowSubtitle;
    public static final int dontShowIcon = R.id.dontShowIcon;
    public static final int dontShowBody = R.id.dontShowBody;
    public static final int dontShowAppIcon = R.id.dontShowAppIcon;
    public static final int dontShowCta = R.id.dontShowCta;
    public static final int dontShowDismiss = R.id.dontShowDismiss;

    /**
     * Ids for the promo dialogs. promoDialogFull and promoDialogShort draw on this one set.
     */
    public static final int promoHeader = R.id.promoHeader;
    public static final int promoTitle = R.id.promoTitle;
    public static final int promoIcon = R.id.promoIcon;
    public static final int promoSubtitle = R.id.promoSubtitle;
    public static final int promoImage = R.id.promoImage;
    public static final int promoDescription = R.id.promoDescription;
    public static final int promoPrimaryIcon = R.id.promoPrimaryIcon;
    public static final int promoCta = R.id.promoCta;
    public static final int promoSecondaryIcon = R.id.promoSecondaryIcon;
    public static final int promoLink = R.id.promoLink;
    public static final int promoFootnote = R.id.promoFootnote;
    public static final int promoDisclaimer = R.id.promoDisclaimer;
    public static final int promoFooter = R.id.promoFooter;

    /**
     * Ids for the redirecting dialogs: their countdown, app details, progress and finished-state
     * views.
     */
    public static final int redirectCountdown = R.id.redirectCountdown;
    public static final int redirectIcon = R.id.redirectIcon;
    public static final int redirectPlaceholder = R.id.redirectPlaceholder;
    public static final int redirectAppIcon = R.id.redirectAppIcon;
    public static final int redirectTitle = R.id.redirectTitle;
    public static final int redirectSubtitle = R.id.redirectSubtitle;
    public static final int redirectBody = R.id.redirectBody;
    public static final int redirectFooter = R.id.redirectFooter;
    public static final int redirectFootnote = R.id.redirectFootnote;
    public static final int redirectCountdownLayout = R.id.redirectCountdownLayout;
    public static final int redirectDetailsLayout = R.id.redirectDetailsLayout;
    public static final int redirectExtraLayout = R.id.redirectExtraLayout;
    public static final int redirectProgress = R.id.redirectProgress;
    public static final int redirectFinishedLayout = R.id.redirectFinishedLayout;
    public static final int redirectAction = R.id.redirectAction;
    public static final int redirectCheckMark = R.id.redirectCheckMark;

    /**
     * gameWallOffers is the LinearLayout that showOffers empties and refills. gameWallClose gets a
     * click listener that calls GameWall.close.
     */
    public static final int gameWallOffers = R.id.gameWallOffers;
    public static final int gameWallClose = R.id.gameWallClose;
    /**
     * These two ids are looked up on each inflated row, not on the dialog. Every row shares the
     * same ids, so a lookup on the row finds that row's own icon and name.
     */
    public static final int gameWallOfferIcon = R.id.gameWallOfferIcon;
    public static final int gameWallOfferName = R.id.gameWallOfferName;
}
