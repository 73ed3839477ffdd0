/*
 * Tapjoy video listener registered on connect; it ignores every video event.
 */
package com.mj.game;

import com.tapjoy.TapjoyVideoNotifier;

final class TapjoyVideoListener implements TapjoyVideoNotifier {

	@Override
	public final void videoComplete() {

	}

	@Override
	public final void videoError(int statusCode) {

	}

	@Override
	public final void videoStart() {

	}
}
