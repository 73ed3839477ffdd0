/*
 * Subclass of fk that passes its bytes to the superclass; b() returns whatever j.a yields.
 */
package com.google.android.gms.common;

final class gx extends fk {
    gx(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
