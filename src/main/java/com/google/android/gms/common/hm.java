/*
 * Hands its byte array to the fk constructor and overrides b() to return j.a's result for a
 * literal argument.
 */
package com.google.android.gms.common;

final class hm extends fk {
    hm(byte[] key) {
        super(key);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
