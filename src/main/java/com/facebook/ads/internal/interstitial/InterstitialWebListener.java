/*
 * Receives the ad web view's callbacks. A visibility event is only logged, while a clicked URL is
 * launched from the activity as a view intent and its click time and action are stored on the
 * presenter.
 */
package com.facebook.ads.internal.interstitial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.InterstitialAdActivity;

/**
 * Opens the URLs the ad page navigates to and records the click, which the presenter reports when
 * the user returns.
 */
final class InterstitialWebListener implements AdWebListener {
    final InterstitialWebPresenter presenter;
    final InterstitialAdActivity activity;

    InterstitialWebListener(InterstitialWebPresenter presenter, InterstitialAdActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onEvent() {
        Log.d(InterstitialWebPresenter.TAG, "Ad view is visible");
    }

    @Override
    public final void onUrlClicked(String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // These run only after startActivity returns, so a URL that nothing can open leaves
            // the presenter's click state as it was.
            presenter.clickTimestamp = System.currentTimeMillis();
            presenter.clickAction = com.facebook.ads.internal.c.ClickAction.OPEN_LINK;
        } catch (ActivityNotFoundException e) {
            Log.e(InterstitialWebPresenter.TAG, "Nothing can open " + url, e);
        }
    }
}
