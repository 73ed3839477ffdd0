/*
 * Stand-in for Fyber's virtual currency response: the user's balance.
 */
package com.fyber.b;

public final class c {

    private final double balance;

    public c(double balance) {
        this.balance = balance;
    }

    public double a() {
        return balance;
    }
}
