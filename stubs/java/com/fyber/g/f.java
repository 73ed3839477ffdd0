/*
 * Stand-in for Fyber's listener for a virtual currency (balance) request.
 */
package com.fyber.g;

public interface f {
    void a(com.fyber.b.a_2 currencyError);

    void a(com.fyber.b.c response);

    void a(d requestError);
}
