/*
 * Implemented by whatever displays a presenter's root view and receives its ad event strings.
 */
package com.facebook.ads.internal.interstitial;

import android.view.View;

public interface InterstitialHost {
    void showView(View view);
    void onAdEvent(String event);
}
