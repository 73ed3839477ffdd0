/*
 * Passes its constructor bytes up to fk and overrides b() with j.a's result; because lv stores it
 * in a j array, fk is a subtype of j.
 */
package com.google.android.gms.common;

final class lw extends fk {
    lw(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
