/*
 * Stand-in for Fyber's virtual currency error.
 */
package com.fyber.b;

public final class a_2 {

    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
