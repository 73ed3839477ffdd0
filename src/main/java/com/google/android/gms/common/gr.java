/*
 * Concrete fk whose b() supplies, through j.a, the bytes getBytes returns.
 */
package com.google.android.gms.common;

final class gr extends fk
{
    gr(final byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
