/*
 * A static two-element j array holding a jg and a jh, each constructed from a byte array that j.a
 * returns.
 */
package com.google.android.gms.common;

final class jf {
    static final j[] a = new j[]{
            new jg(j.a("")),
            new jh(j.a(""))};
}
