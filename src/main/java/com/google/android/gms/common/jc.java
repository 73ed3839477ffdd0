/*
 * A static two-element j array holding a jd and a je, each constructed from a byte array that j.a
 * returns.
 */
package com.google.android.gms.common;

final class jc {
    static final j[] a = new j[]{
            new jd(j.a("")),
            new je(j.a(""))};
}
