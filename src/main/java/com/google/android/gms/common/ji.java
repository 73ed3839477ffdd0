/*
 * A static two-element j array holding a jj and a jk. Both are fk subclasses, each built from a
 * j.a result.
 */
package com.google.android.gms.common;

final class ji {
    static final j[] a = new j[]{
            new jj(j.a("")),
            new jk(j.a(""))};
}
