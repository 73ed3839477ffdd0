/*
 * Stand-in for Fyber's listener for an offer wall request: the wall's intent, or the request error.
 */
package com.fyber.g;

import android.content.Intent;

public interface c {
    void a(Intent offerWallIntent);

    void a(d error);
}
