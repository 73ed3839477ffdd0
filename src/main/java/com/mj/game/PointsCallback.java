/*
 * Forwards every Tapjoy earned-points event to AdUtil.onPointsEarned and ignores the point count.
 */
package com.mj.game;

import com.tapjoy.TapjoyEarnedPointsNotifier;

final class PointsCallback implements TapjoyEarnedPointsNotifier {
	@Override
	public final void earnedTapPoints(int points) {
		AdUtil.onPointsEarned();
	}
}
