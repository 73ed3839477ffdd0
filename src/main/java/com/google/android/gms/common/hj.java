/*
 * Passes its byte array to the fk constructor unchanged and overrides b() to return whatever j.a
 * gives for its literal argument.
 */
package com.google.android.gms.common;

final class hj extends fk {

    hj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
