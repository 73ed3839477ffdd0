/*
 * Holds one shared static array of two j entries, an hu and an hv, each built from a byte array
 * returned by j.a.
 */
package com.google.android.gms.common;

final class ht
{
    static final j[] a = new j[] {
        new hu(j.a("")),
        new hv(j.a(""))
    };
}
