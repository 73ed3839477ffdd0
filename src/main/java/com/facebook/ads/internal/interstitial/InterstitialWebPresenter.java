/*
 * Drives an HTML interstitial. The constructor builds a full-size ad web view, starts impression
 * logging and hands the view to the host before any lifecycle call. onCreate takes the ad data
 * from the saved bundle when present, else from the launch intent, and renders its markup;
 * onSaveInstanceState stores the data back. onResume logs a click event when a click time and
 * action are set, and onDestroy logs an exit event timed from construction, then tears the web
 * view down.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.facebook.ads.InterstitialAdActivity;

public class InterstitialWebPresenter implements InterstitialLifecycle {
    static final String TAG = InterstitialWebPresenter.class.getSimpleName();
    private com.facebook.ads.internal.adapters.HtmlAdData dataModel;
    /**
     * Zero means no click recorded; onResume logs only when this is above zero.
     */
    long clickTimestamp;
    com.facebook.ads.internal.c.ClickAction clickAction;

    InterstitialHost host;
    private long startTime;
    private AdWebView webView;
    com.facebook.ads.internal.adapters.ImpressionLogger impressionHandler;

    public InterstitialWebPresenter(InterstitialAdActivity activity, InterstitialHost host) {
        this.host = host;
        this.startTime = System.currentTimeMillis();

        webView = new AdWebView(activity, new InterstitialWebListener(this, activity));
        webView.setId(100001);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        impressionHandler = new com.facebook.ads.internal.adapters.ImpressionLogger(activity, webView, new ImpressionListener(this));
        // Impression logging starts here, before onCreate gives the logger its ad.
        impressionHandler.start();
        host.showView(webView);
    }

    @Override
    public final void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onCreate(Intent intent, Bundle bundle) {
        // Fresh launch: with no saved ad, the data comes from the intent and is also handed to the
        // impression logger.
        if (bundle == null || !bundle.containsKey("dataModel")) {
            dataModel = com.facebook.ads.internal.adapters.HtmlAdData.fromIntent(intent);
            if (dataModel != null) {
                impressionHandler.setAd(dataModel);
                // The markup loads as UTF-8 HTML under the helper's base URL, so relative
                // references resolve against that URL.
                webView.loadDataWithBaseURL(com.facebook.ads.internal.c.WebViewHelper.getBaseUrl(), dataModel.getMarkup(), "text/html", "utf-8", null);
                webView.setSize(dataModel.getWidth(), dataModel.getHeight());
            }
        } else {
            // Restored after recreation: on this path the impression logger is not given the ad.
            dataModel = com.facebook.ads.internal.adapters.HtmlAdData.fromBundle(bundle.getBundle("dataModel"));
            if (dataModel != null) {
                webView.loadDataWithBaseURL(com.facebook.ads.internal.c.WebViewHelper.getBaseUrl(), dataModel.getMarkup(), "text/html", "utf-8", null);
                webView.setSize(dataModel.getWidth(), dataModel.getHeight());
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Nothing is saved when no ad was parsed, so a later restore falls back to the intent.
        if (dataModel != null) {
            bundle.putBundle("dataModel", dataModel.toBundle());
        }
    }

    @Override
    public final void onResume() {
        // All three are required: a click time above zero, its action, and ad data to supply the
        // report URL.
        if (clickTimestamp > 0 && clickAction != null && dataModel != null) {
            com.facebook.ads.internal.c.ClientEventLogger.log(com.facebook.ads.internal.c.ClientEvent.create(clickTimestamp, clickAction, dataModel.getReportUrl()));
        }

        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onDestroy() {
        if (dataModel != null) {
            // The exit event uses the presenter's creation time, so it spans from construction to
            // close.
            com.facebook.ads.internal.c.ClientEventLogger.log(com.facebook.ads.internal.c.ClientEvent.create(startTime, com.facebook.ads.internal.c.ClickAction.XOUT, dataModel.getReportUrl()));
        }

        if (webView != null) {
            // Detaches before destroying; nulling the field makes later onPause and onResume calls
            // skip the web view.
            com.facebook.ads.internal.c.WebViewHelper.removeFromParent(webView);
            webView.destroy();
            webView = null;
        }
    }
}
