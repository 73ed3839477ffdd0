/*
 * Keeps a static two-slot j array, filled with one gz and one ha when the class initializes.
 */
package com.google.android.gms.common;

final class gy {

    static final j[] a = new j[2];

    static {
        a[0] = new gz(j.a(""));
        a[1] = new ha(j.a(""));
    }
}
