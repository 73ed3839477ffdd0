/*
 * Holds a static two-element j array built once from an ee and an ef, each given j.a output.
 */
package com.google.android.gms.common;

final class ed {
    static final j[] a = {new ee(j.a("")), new ef(j.a(""))};
}
