/*
 * Extends fk, passing its constructor bytes up and overriding b to return j.a of a constant
 * string.
 */
package com.google.android.gms.common;

final class u extends fk {
    u(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
