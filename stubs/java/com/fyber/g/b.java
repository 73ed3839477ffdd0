/*
 * Stand-in for Fyber's offer wall request: b.a(listener).a(context) hands the listener the intent
 * of the offer wall (OfferWallActivity), or an error when Fyber has not been started.
 */
package com.fyber.g;

import android.content.Context;
import android.content.Intent;

public final class b {

    private final c listener;

    private b(c listener) {
        this.listener = listener;
    }

    public static b a(c listener) {
        return new b(listener);
    }

    public void a(Context context) {
        if (com.fyber.a_2.session() == null) {
            listener.a(new d("Fyber has not been started"));
            return;
        }
        listener.a(new Intent(context, OfferWallActivity.class));
    }
}
