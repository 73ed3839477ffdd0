/*
 * A static two-element j array holding a jm and a jn, each constructed from a byte array that j.a
 * returns.
 */
package com.google.android.gms.common;

final class jl {
    static final j[] a = new j[]{
            new jm(j.a("")),
            new jn(j.a(""))};
}
