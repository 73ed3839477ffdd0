/*
 * Callback for the Tapjoy connect request made in AdUtil.init. On success it marks Tapjoy
 * connected for RandomOffersRunnable, registers the points, view and video listeners, and fetches
 * the current point total.
 */
package com.mj.game;

import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;

final class TapjoyConnectHandler implements TapjoyConnectNotifier {

	@Override
	public final void connectFail() {
		if (AdUtil.loggingEnabled){
			Log.i(AdUtil.logTag, "tapjoy connect failed");
		}
	}

	@Override
	public final void connectSuccess() {
		if (AdUtil.loggingEnabled) {
			Log.i(AdUtil.logTag, "tapjoy connect Success");
		}

		
		
		AdUtil.tapjoyConnected = true;

		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new PointsCallback());
		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewListener());
		TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoListener());
		
		// Unless an earned notice is pending, this fetch only records the starting total in
		// lastPointTotal, so existing points are not paid.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(AdUtil.instance);


	}
}
