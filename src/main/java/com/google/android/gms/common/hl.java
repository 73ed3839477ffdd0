/*
 * Fills a fixed two-slot j array once, at class initialization, with an hm and an hn, each built
 * from j.a output.
 */
package com.google.android.gms.common;

final class hl {
    static final j[] a = new j[2];

    static {
        a[0] = new hm(j.a(""));
        a[1] = new hn(j.a(""));
    }
}
