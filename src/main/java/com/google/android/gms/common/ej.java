/*
 * Holds a static two-element j array built once from an ek and an el, each given j.a output.
 */
package com.google.android.gms.common;

final class ej {
    static final j[] a = {new ek(j.a("")), new el(j.a(""))};
}
