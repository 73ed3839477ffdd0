/*
 * Passes its constructor bytes to fk and overrides b with one fixed j.a call.
 */
package com.google.android.gms.common;

final class ec extends fk {
    ec(byte[] base64Blob) {
        super(base64Blob);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
