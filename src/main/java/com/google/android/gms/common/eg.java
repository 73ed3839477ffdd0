/*
 * Holds a static two-element j array built once from an eh and an ei, each given j.a output.
 */
package com.google.android.gms.common;

final class eg {
    static final j[] a = {new eh(j.a("")), new ei(j.a(""))};
}
