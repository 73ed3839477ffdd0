/*
 * Subclass of fk that hands its constructor bytes to the superclass and overrides b() to return
 * the result of j.a.
 */
package com.google.android.gms.common;

final class gu extends fk {
    gu(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
