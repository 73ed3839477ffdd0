/*
 * Same shape as dv: hands its constructor bytes to fk and returns j.a's result from b.
 */
package com.google.android.gms.common;

final class dw extends fk {
    dw(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
