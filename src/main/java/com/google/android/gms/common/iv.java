/*
 * Passes its constructor bytes to fk and overrides b, which returns the result of j.a on each
 * call.
 */
package com.google.android.gms.common;

final class iv extends fk {
    iv(byte[] decodedBytes) { super(decodedBytes); }

    @Override
    protected final byte[] b() { return j.a(""); }
}
