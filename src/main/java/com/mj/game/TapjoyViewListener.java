/*
 * Tapjoy view listener: open and will-close events are only logged, while a closed view sends
 * backADS(0, -1) and refreshes the point total.
 */
package com.mj.game;

import android.util.Log;

import com.mj.jni.NativeCallJava;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyViewNotifier;

final class TapjoyViewListener implements TapjoyViewNotifier {

	@Override
	public final void viewDidClose(int viewType) {
		Log.i(AdUtil.logTag, "tapjoy view did close");
		NativeCallJava.backADS(0, -1);

		// The refreshed total updates lastPointTotal; it pays out only when an earned notice has
		// set awaitingPointsUpdate.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(AdUtil.instance);
	}

	@Override
	public final void viewDidOpen(int viewType) {
		Log.i(AdUtil.logTag, "tapjoy view did open");
	}

	@Override
	public final void viewWillClose(int viewType) {
		Log.i(AdUtil.logTag, "tapjoy view will close");
	}

	@Override
	public final void viewWillOpen(int viewType) {
		Log.i(AdUtil.logTag, "tapjoy view will Open");
	}
}
