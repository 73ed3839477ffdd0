/*
 * Class initialization fills the static two-element j array a with one jw, then one jx.
 */
package com.google.android.gms.common;

final class jv {
    static final j[] a;

    static {
        j[] array = new j[2];
        array[0] = new jw(j.a(""));
        array[1] = new jx(j.a(""));
        a = array;
    }
}
