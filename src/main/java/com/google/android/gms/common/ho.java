/*
 * Holds one shared static array of two j entries, an hp and an hq, each built from a byte array
 * returned by j.a.
 */
package com.google.android.gms.common;

final class ho
{
    static final j[] a = new j[] {
        new hp(j.a("")),
        new hq(j.a(""))
    };
}
