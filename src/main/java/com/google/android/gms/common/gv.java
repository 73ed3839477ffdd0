/*
 * Keeps a static two-slot j array, filled with one gw and one gx when the class initializes.
 */
package com.google.android.gms.common;

final class gv {

    static final j[] a = new j[2];

    static {
        a[0] = new gw(j.a(""));
        a[1] = new gx(j.a(""));
    }
}
