/*
 * Passes its constructor bytes up to fk, and its b override returns what j.a builds from a string
 * literal.
 */
package com.google.android.gms.common;

final class js extends fk {
    js(byte[] data) {
        super(data);
    }

    @Override // com.google.android.gms.common.fk
    protected final byte[] b() {
        return j.a("");
    }
}
