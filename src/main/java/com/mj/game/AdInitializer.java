/*
 * Runnable that picks a session name and starts three Supersonic ad units with it. It prefers the
 * Google advertising ID and falls back to NativeCallJava.getDeviceInfo, stores the result in
 * AdUtil.sessionName, then registers each listener on AdUtil.supersonic before the matching init
 * call. getAdvertisingIdInfo blocks and throws IllegalStateException on the main thread, so run()
 * belongs on a background thread.
 */
package com.mj.game;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mj.jni.NativeCallJava;
import com.supersonic.adapters.supersonicads.SupersonicConfig;

import java.io.IOException;

final class AdInitializer implements Runnable {
	@Override
	public final void run() {

		AdvertisingIdClient.Info adInfo = null;
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AdUtil.activity);
		} catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException
				| IllegalStateException e) {
			// no advertising id available; device info is used below instead
		}

		if (adInfo != null) {
			AdUtil.sessionName = adInfo.getId();
		} else {
			// getDeviceInfo returns null if its lookup throws, which leaves sessionName null for
			// the init calls.
			AdUtil.sessionName = NativeCallJava.getDeviceInfo(AdUtil.activity);
		}
		Log.i(AdUtil.logTag, "google ========= ADI222:"+ AdUtil.sessionName);
		AdUtil.supersonic.setRewardedVideoListener(AdUtil.rewardedVideoListener);
		AdUtil.supersonic.initRewardedVideo(AdUtil.activity, "YOUR_SUPERSONIC_APP_KEY", AdUtil.sessionName);
		AdUtil.supersonic.setInterstitialListener(AdUtil.interstitialListener);
		AdUtil.supersonic.initInterstitial(AdUtil.activity, "YOUR_SUPERSONIC_APP_KEY", AdUtil.sessionName);
		AdUtil.supersonic.setOfferwallListener(AdUtil.offerwallListener);

		// The config flag is set before initOfferwall, so the offerwall starts with client-side
		// callbacks enabled.
		SupersonicConfig.getConfigObj().setClientSideCallbacks(true);

		AdUtil.supersonic.initOfferwall(AdUtil.activity, "YOUR_SUPERSONIC_APP_KEY", AdUtil.sessionName);

	}
}
