/*
 * Stand-in for Tapjoy's listener for the offer wall request.
 */
package com.tapjoy;

public interface TapjoyOffersNotifier {
    void getOffersResponse();

    void getOffersResponseFailed(String error);
}
