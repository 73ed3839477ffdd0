/*
 * Holds a two-element j array of one q and one r, built at class initialization.
 */
package com.google.android.gms.common;

final class p {

    static final j[] a = new j[]{
            new q(j.a("")),
            new r(j.a(""))
    };
}
