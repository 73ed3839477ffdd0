/*
 * Subclass of fk that passes its constructor bytes straight to fk and overrides b to return
 * j.a(""), so b's result does not depend on those bytes.
 */
package com.google.android.gms.common;

final class gj extends fk {
    gj(byte[] initialBytes) {
        super(initialBytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
