/*
 * Stand-in for Tapjoy's listener for video ads.
 */
package com.tapjoy;

public interface TapjoyVideoNotifier {
    void videoStart();

    void videoError(int statusCode);

    void videoComplete();
}
