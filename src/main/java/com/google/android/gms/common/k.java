/*
 * Class initialization fills the static two-element j array a with one l, then one m.
 */
package com.google.android.gms.common;

final class k {
    static final j[] a;

    static {
        j[] array = new j[2];
        array[0] = new l(j.a(""));
        array[1] = new m(j.a(""));
        a = array;
    }
}
