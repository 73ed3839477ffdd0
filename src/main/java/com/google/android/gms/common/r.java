package com.google.android.gms.common;

final class r extends fk
{
    r(final byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected final byte[] b() {
        return j.a("");
    }
}
