/*
 * Holds a static two-element table of j values, an im and an in, each built from j.a output.
 */
package com.google.android.gms.common;

final class il {
    static final j[] a = new j[]{new im(j.a("")), new in(j.a(""))};
}
