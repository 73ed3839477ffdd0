/*
 * Holds one shared static array with a single j entry, an hs built from a byte array returned by
 * j.a.
 */
package com.google.android.gms.common;

final class hr
{
    static final j[] a = new j[] {
        new hs(j.a(""))
    };
}
