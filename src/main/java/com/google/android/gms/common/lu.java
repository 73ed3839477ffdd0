/*
 * Passes its constructor bytes up to fk and overrides b() to return the bytes that j.a yields.
 */
package com.google.android.gms.common;

final class lu extends fk {
    lu(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
