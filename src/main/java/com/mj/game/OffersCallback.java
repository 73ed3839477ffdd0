/*
 * Tapjoy offers listener that only logs success or failure under AdUtil.logTag; the error text
 * passed on failure is dropped.
 */
package com.mj.game;

import android.util.Log;

import com.tapjoy.TapjoyOffersNotifier;

final class OffersCallback implements TapjoyOffersNotifier {
	@Override
	public final void getOffersResponse() {
		Log.i(AdUtil.logTag, "getOffersResponse");
	}

	@Override
	public final void getOffersResponseFailed(String error) {
		Log.i(AdUtil.logTag, "getOffersResponseFailed");
	}
}
