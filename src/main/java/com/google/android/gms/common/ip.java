/*
 * Specializes fk, and io's table creates one instance; b() overrides it to return an array built
 * by j.a.
 */
package com.google.android.gms.common;

final class ip
extends fk {
    ip(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
