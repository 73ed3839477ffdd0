/*
 * Stand-in for Tapjoy's listener told of points earned.
 */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
    void earnedTapPoints(int amount);
}
