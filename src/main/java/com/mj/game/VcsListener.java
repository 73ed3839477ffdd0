/*
 * Fyber virtual currency callbacks: errors are logged, and each balance response is compared with
 * AdUtil.lastVirtualCurrency so that only increases are paid to native code.
 */
package com.mj.game;

import android.util.Log;
import android.widget.Toast;

import com.mj.jni.NativeCallJava;

final class VcsListener implements com.fyber.g.f {

	@Override
	public final void a(com.fyber.b.a_2 error) {
		Log.d(AdUtil.logTag,
				"fyber===== virtual currency VCS error received - "
						+ error.a());
	}

	@Override
	public final void a(com.fyber.b.c response) {
		double virtualCurrency = response.a();

		// The first balance, seen while the stored value is -1, and any drop or no change pay
		// nothing but still replace the stored value.
		if ((AdUtil.lastVirtualCurrency != -1.0D)
				&& (virtualCurrency - AdUtil.lastVirtualCurrency > 0.0D)) {
			// Example: stored 10.0 and new 25.5 give (int) 15.5, so 15 cash is sent with code 0.
			int gotpoint = (int) ((virtualCurrency - AdUtil.lastVirtualCurrency)
					* 1);
			Toast.makeText(AdUtil.activity,
					"Got " + String.valueOf(gotpoint) + " cash!",
					Toast.LENGTH_SHORT).show();
			NativeCallJava.backADS(0, gotpoint);
		}

		AdUtil.lastVirtualCurrency = virtualCurrency;

		Log.d(AdUtil.logTag, "fyber===== virtual currency on Success: "
				+ AdUtil.lastVirtualCurrency);
	}

	@Override
	public final void a(com.fyber.g.d error) {
		Log.d(AdUtil.logTag, "fyber===== virtual currency request error: "+ error.a());
	}
}
