/*
 * Stand-in for Tapjoy's connect SDK. Connecting succeeds when an app id and secret key are given;
 * it then holds the device's points balance and shows its offer wall as a plain dialog:
 * "Complete offer" closes the wall and then earns OFFER_POINTS (the earned-points notice follows
 * the close), "Close" closes it without. getTapPoints answers with the balance it holds.
 */
package com.tapjoy;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Hashtable;

public final class TapjoyConnect {

    static final int OFFER_POINTS = 10;
    static final int OFFERS_VIEW = 1;

    private static TapjoyConnect instance;
    /** The balance the Tapjoy server holds for this device. */
    private static int points;

    private final Context context;
    private final boolean logging;
    private TapjoyEarnedPointsNotifier earnedPointsNotifier;
    private TapjoyViewNotifier viewNotifier;
    private TapjoyVideoNotifier videoNotifier;

    private TapjoyConnect(Context context, boolean logging) {
        this.context = context;
        this.logging = logging;
    }

    public static void requestTapjoyConnect(Context context, String appId, String secretKey, Hashtable flags,
            TapjoyConnectNotifier notifier) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)) {
            notifier.connectFail();
            return;
        }
        instance = new TapjoyConnect(context, "true".equals(flags.get("enable_logging")));
        if (instance.logging) {
            Log.i("Tapjoy", "connected as " + appId);
        }
        notifier.connectSuccess();
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        earnedPointsNotifier = notifier;
    }

    public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
        viewNotifier = notifier;
    }

    /** Kept for the video ads, which the stand-in has none of. */
    public void setVideoNotifier(TapjoyVideoNotifier notifier) {
        videoNotifier = notifier;
    }

    public void getTapPoints(TapjoyNotifier notifier) {
        notifier.getUpdatePoints("points", points);
    }

    public void showOffers(TapjoyOffersNotifier notifier) {
        notifier.getOffersResponse();
        if (viewNotifier != null) {
            viewNotifier.viewWillOpen(OFFERS_VIEW);
        }
        new AlertDialog.Builder(context)
                .setTitle("Tapjoy offers")
                .setMessage("Complete an offer to earn " + OFFER_POINTS + " points.")
                .setCancelable(false)
                .setPositiveButton("Complete offer", (dialog, which) -> closeOffers(OFFER_POINTS))
                .setNegativeButton("Close", (dialog, which) -> closeOffers(0))
                .show();
        if (viewNotifier != null) {
            viewNotifier.viewDidOpen(OFFERS_VIEW);
        }
    }

    private void closeOffers(int earned) {
        if (viewNotifier != null) {
            viewNotifier.viewWillClose(OFFERS_VIEW);
            viewNotifier.viewDidClose(OFFERS_VIEW);
        }
        if (earned > 0) {
            points += earned;
            if (earnedPointsNotifier != null) {
                earnedPointsNotifier.earnedTapPoints(earned);
            }
        }
    }
}
