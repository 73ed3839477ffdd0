package com.google.android.gms.common;

/**
 * Builds a two-element j array once, at class initialization: an ai and an aj.
 */
final class ah {
    static final j[] a;
    
    static {
        a = new j[] { new ai(j.a("")), new aj(j.a("")) };
    }
}
