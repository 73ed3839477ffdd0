/*
 * Holds a two-element j array of one t and one u, built at class initialization.
 */
package com.google.android.gms.common;

final class s {

    static final j[] a = new j[]{
            new t(j.a("")),
            new u(j.a(""))
    };
}
