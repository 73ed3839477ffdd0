/*
 * Holds a one-element j array, built once when the class initializes.
 */
package com.google.android.gms.common;

final class n {

    static final j[] a = new j[]{
            new o(j.a(""))
    };
}
