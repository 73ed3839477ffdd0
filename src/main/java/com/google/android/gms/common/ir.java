/*
 * Holds a static one-element j array built from an is instance.
 */
package com.google.android.gms.common;

final class ir {
    static final j[] a = {
            new is(j.a(""))
    };
}
