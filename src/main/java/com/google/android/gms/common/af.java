/*
 * Passes constructor bytes up to fk; b() returns j.a of a literal.
 */
package com.google.android.gms.common;

final class af extends fk
{
    af(final byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
