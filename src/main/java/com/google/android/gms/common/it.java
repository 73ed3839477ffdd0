/*
 * Holds a static two-element j array of iu and iv instances.
 */
package com.google.android.gms.common;

final class it {
    static final j[] a = {
            new iu(j.a("")),
            new iv(j.a(""))
    };
}
