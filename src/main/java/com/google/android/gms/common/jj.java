/*
 * A subclass of fk that passes its bytes to fk and overrides b() to return a j.a result. ji stores
 * one in its array.
 */
package com.google.android.gms.common;

final class jj extends fk {
    jj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
