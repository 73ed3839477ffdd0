/*
 * Subclass of fk whose constructor forwards its byte array to fk; b returns j.a applied to an
 * empty string.
 */
package com.google.android.gms.common;

final class bp extends fk {
    bp(byte[] bs) {
        super(bs);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
