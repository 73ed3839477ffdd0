/*
 * Subclass of fk that passes its byte array to fk's constructor and overrides b to return j.a("").
 */
package com.google.android.gms.common;

final class ar extends fk {

    ar(byte[] digestBlob)
    {
        super(digestBlob);
    }

    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
