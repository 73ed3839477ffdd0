/*
 * Stand-in for Fyber's SDK entry: a(appId, activity).b(securityToken).b() starts the session that
 * the offer wall and currency requests (com.fyber.g) need. A missing app id is refused with
 * IllegalArgumentException.
 */
package com.fyber;

import android.app.Activity;
import android.text.TextUtils;

public final class a_2 {

    private static a_2 started;

    private String securityToken;

    public static a_2 a(String appId, Activity activity) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("Fyber app id is missing");
        }
        return new a_2();
    }

    public a_2 b(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    /** Starts the session. */
    public a_2 b() {
        started = this;
        return this;
    }

    /** The started session, or null before any start. */
    public static a_2 session() {
        return started;
    }

    public String securityToken() {
        return securityToken;
    }
}
