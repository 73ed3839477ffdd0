/*
 * Stand-in for Fyber's request error.
 */
package com.fyber.g;

public final class d {

    private final String description;

    d(String description) {
        this.description = description;
    }

    public String a() {
        return description;
    }
}
