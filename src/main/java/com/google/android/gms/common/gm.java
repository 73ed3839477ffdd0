/*
 * Subclass of fk that passes its constructor bytes straight to fk and overrides b to return
 * j.a(""), ignoring those bytes.
 */
package com.google.android.gms.common;

final class gm extends fk {
    gm(byte[] initialBytes) {
        super(initialBytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
