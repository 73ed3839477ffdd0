/*
 * Holds a one-element j array that is filled once at class initialization with a jp built from
 * j.a's output.
 */
package com.google.android.gms.common;

final class jo
{
    static final j[] a;
    
    static {
        a = new j[] { new jp(j.a("")) };
    }
}
