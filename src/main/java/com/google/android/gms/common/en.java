/*
 * Passes its constructor bytes to fk and overrides b with one fixed j.a call.
 */
package com.google.android.gms.common;

final class en extends fk {
    en(byte[] base64Blob) {
        super(base64Blob);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
