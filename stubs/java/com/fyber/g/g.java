/*
 * Stand-in for Fyber's virtual currency request: g.a(listener).a().a(context) answers with the
 * balance held here (which the offer wall credits), a request error when Fyber has not been
 * started, or a currency error when it was started without a security token.
 */
package com.fyber.g;

import android.content.Context;
import android.text.TextUtils;

public final class g {

    /** The balance the Fyber server holds for this user. */
    static double balance;

    private final f listener;

    private g(f listener) {
        this.listener = listener;
    }

    public static g a(f listener) {
        return new g(listener);
    }

    /** A request option the game sets; the stand-in has nothing that it changes. */
    public g a() {
        return this;
    }

    public void a(Context context) {
        com.fyber.a_2 session = com.fyber.a_2.session();
        if (session == null) {
            listener.a(new d("Fyber has not been started"));
        } else if (TextUtils.isEmpty(session.securityToken())) {
            listener.a(new com.fyber.b.a_2("no security token"));
        } else {
            listener.a(new com.fyber.b.c(balance));
        }
    }
}
