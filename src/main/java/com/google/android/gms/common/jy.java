/*
 * Class initialization fills the static two-element j array a with one jz, then one ka.
 */
package com.google.android.gms.common;

final class jy {
    static final j[] a;

    static {
        j[] array = new j[2];
        array[0] = new jz(j.a(""));
        array[1] = new ka(j.a(""));
        a = array;
    }
}
