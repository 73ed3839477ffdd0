/*
 * Holds a two-element j array that is filled once at class initialization with a jr and a js, each
 * built from j.a's output.
 */
package com.google.android.gms.common;

final class jq
{
    static final j[] a;
    
    static {
        a = new j[] { new jr(j.a("")), new js(j.a("")) };
    }
}
