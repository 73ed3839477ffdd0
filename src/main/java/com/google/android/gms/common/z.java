/*
 * Like u, passes its constructor bytes to fk and overrides b to return j.a of a constant string.
 */
package com.google.android.gms.common;

final class z extends fk {
    z(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
