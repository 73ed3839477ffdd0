/*
 * Holds a fixed two-entry j array, an lw then an lx, built once when the class is initialised.
 */
package com.google.android.gms.common;

final class lv {
    static final j[] a = new j[]{
            new lw(j.a("")),
            new lx(j.a(""))
    };
}
