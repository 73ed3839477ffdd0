/*
 * Concrete fk whose b() supplies, through j.a, the bytes getBytes returns.
 */
package com.google.android.gms.common;

final class ef extends fk
{
    ef(final byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
