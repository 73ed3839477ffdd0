/*
 * Class initialization fills the static two-element j array a with one kc, then one kd.
 */
package com.google.android.gms.common;

final class kb {
    static final j[] a;

    static {
        j[] array = new j[2];
        array[0] = new kc(j.a(""));
        array[1] = new kd(j.a(""));
        a = array;
    }
}
