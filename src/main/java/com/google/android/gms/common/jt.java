/*
 * Class initialization fills the static one-element j array a with a single ju instance.
 */
package com.google.android.gms.common;

final class jt {
    static final j[] a;

    static {
        j[] array = new j[1];
        array[0] = new ju(j.a(""));
        a = array;
    }
}
