/*
 * Passes its byte array to the superclass and overrides b with a constant-argument call.
 */
package com.google.android.gms.common;

final class aa extends fk
{
    aa(final byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
