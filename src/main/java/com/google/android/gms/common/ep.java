/*
 * Holds a static two-element j array built once from an eq and an er, each given j.a output.
 */
package com.google.android.gms.common;

final class ep {
    static final j[] a = {new eq(j.a("")), new er(j.a(""))};
}
