package com.google.android.gms.common;

/**
 * Builds a two-element j array once, at class initialization: an al and an am.
 */
final class ak {
    static final j[] a;
    
    static {
        a = new j[] { new al(j.a("")), new am(j.a("")) };
    }
}
