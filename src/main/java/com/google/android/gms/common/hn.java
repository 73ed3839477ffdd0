/*
 * Subclass of fk that passes its byte array unchanged to the superclass constructor and overrides
 * b to return whatever j.a produces.
 */
package com.google.android.gms.common;

final class hn extends fk
{
    hn(byte[] buffer)
    {
        super(buffer);
    }

    @Override
    protected final byte[] b()
    {
        return j.a("");
    }
}
