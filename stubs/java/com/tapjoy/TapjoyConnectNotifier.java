/*
 * Stand-in for Tapjoy's listener for the result of connecting.
 */
package com.tapjoy;

public interface TapjoyConnectNotifier {
    void connectSuccess();

    void connectFail();
}
