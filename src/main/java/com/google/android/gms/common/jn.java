/*
 * Passes its byte array up to fk, and its override of b returns the byte array that j.a builds
 * from a constant string.
 */
package com.google.android.gms.common;

final class jn extends fk
{
    jn(final byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
