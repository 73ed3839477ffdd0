/*
 * Passes its constructor bytes to the parent and supplies b() from a fixed string.
 */
package com.google.android.gms.common;

final class lx extends fk {

    lx(final byte[] data) {
        super(data);
    }

    /**
     * The result never depends on the bytes given to the constructor.
     */
    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
