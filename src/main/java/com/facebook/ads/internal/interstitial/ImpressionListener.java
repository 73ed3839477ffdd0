/*
 * Forwards the impression logger's callback to the presenter's host as the interstitial
 * impression-logged event string.
 */
package com.facebook.ads.internal.interstitial;

final class ImpressionListener extends com.facebook.ads.internal.adapters.ImpressionCallback {
    final InterstitialWebPresenter presenter;

    ImpressionListener(InterstitialWebPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onImpressionLogged() {
        presenter.host.onAdEvent("com.facebook.ads.interstitial.impression.logged");
    }
}
