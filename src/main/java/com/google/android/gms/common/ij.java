/*
 * Specializes fk: the constructor passes its bytes to fk, and b() overrides it to return a second
 * array built by j.a.
 */
package com.google.android.gms.common;

final class ij
extends fk {
    ij(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
