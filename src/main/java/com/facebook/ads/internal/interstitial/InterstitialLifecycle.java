/*
 * Callbacks an interstitial presenter receives across its activity lifecycle, including saving and
 * restoring state through bundles.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Intent;
import android.os.Bundle;

public interface InterstitialLifecycle {
    void onPause();

    void onCreate(Intent intent, Bundle bundle);
    void onSaveInstanceState(Bundle bundle);
    void onResume();
    void onDestroy();
}
