package com.google.android.gms.common;

/**
 * Base of the certificate classes: each subclass gives its certificate bytes through b(), which
 * serve as the bytes that j compares.
 */
abstract class fk extends j
{
    fk(byte[] bytes)
    {
        super(bytes);
    }

    @Override
    final byte[] getBytes()
    {
        return b();
    }

    protected abstract byte[] b();
}
