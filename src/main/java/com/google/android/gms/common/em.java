/*
 * Holds a static two-element j array built once from an en and an eo, each given j.a output.
 */
package com.google.android.gms.common;

final class em {
    static final j[] a = {new en(j.a("")), new eo(j.a(""))};
}
