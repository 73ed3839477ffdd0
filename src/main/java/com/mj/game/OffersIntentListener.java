/*
 * Fyber offer request callback: on success it opens the offers activity under request code 8795
 * and keeps the intent in AdUtil.offersIntent for reuse; on error it only logs.
 */
package com.mj.game;

import android.content.Intent;
import android.util.Log;

final class OffersIntentListener implements com.fyber.g.c {

	@Override
	public final void a(Intent intent) {
		Log.d(AdUtil.logTag, "fyber========= Offers are available");
		// The result comes back through GameActivity.onActivityResult to
		// AdUtil.handleActivityResult.
		AdUtil.activity.startActivityForResult(intent, 8795);
		AdUtil.offersIntent = intent;
	}

	@Override
	public final void a(com.fyber.g.d error) {
		Log.d(AdUtil.logTag, "fyber========= Something went wrong with the request: "
				+ error.a());
	}
}
