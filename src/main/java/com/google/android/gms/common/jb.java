/*
 * A subclass of fk that hands its byte array to the fk constructor and overrides b() to return the
 * byte array produced by j.a.
 */
package com.google.android.gms.common;

final class jb extends fk {

    jb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
