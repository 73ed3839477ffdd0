/*
 * Holds a static two-element j array built once from an et and an eu, each given j.a output.
 */
package com.google.android.gms.common;

final class es {
    static final j[] a = {new et(j.a("")), new eu(j.a(""))};
}
