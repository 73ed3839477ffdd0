/*
 * Subclass of fk that passes its bytes to the superclass; b() returns whatever j.a yields.
 */
package com.google.android.gms.common;

final class gw extends fk {
    gw(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
