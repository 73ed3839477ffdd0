/*
 * Holds a static two-element j array of ix and iy instances.
 */
package com.google.android.gms.common;

final class iw {
    static final j[] a = {
            new ix(j.a("")),
            new iy(j.a(""))
    };
}
