/*
 * Logs each Supersonic interstitial event through AdUtil.logTag. Only the availability callback
 * acts: it reads and sets the static AdUtil.interstitialShown flag and calls the shared
 * AdUtil.supersonic instance.
 */
package com.mj.game;

import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.InterstitialListener;

final class InterstitialHandler implements InterstitialListener {
    @Override
    public final void onInterstitialAdClicked() {
           Log.d(AdUtil.logTag, "onInterstitialAdClicked");
          }

    @Override
    public final void onInterstitialAdClosed() {
           Log.d(AdUtil.logTag, "onInterstitialAdClosed");
          }

    @Override
    public final void onInterstitialAvailability(boolean available) {
           Log.d(AdUtil.logTag, "onInterstitialAvailability : " + available);
           // show the first interstitial that becomes available, only once
           if (available && (!AdUtil.interstitialShown)) {
               AdUtil.supersonic.showInterstitial();
               // The flag is set right after the show request, so a show that later fails through
               // onInterstitialShowFail is not retried here.
               AdUtil.interstitialShown = true;
           }
    }

    @Override
    public final void onInterstitialInitFail(SupersonicError error) {
           Log.d(AdUtil.logTag, "onInterstitialInitFail : " + error.toString());
          }

    @Override
    public final void onInterstitialInitSuccess() {
           Log.d(AdUtil.logTag, "onInterstitialInitSuccess");
          }

    @Override
    public final void onInterstitialShowFail(SupersonicError error) {
           Log.d(AdUtil.logTag, "onInterstitialShowFail : " + error.toString());
         }

    @Override
    public final void onInterstitialShowSuccess() {
           Log.d(AdUtil.logTag, "onInterstitialShowSuccess");
         }

}
