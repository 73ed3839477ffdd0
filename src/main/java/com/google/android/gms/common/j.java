/*
 * Base type for certificate hash values: the constructor requires exactly 25 bytes and caches
 * their array hash, while equality compares whatever bytes each subclass returns from getBytes().
 */
package com.google.android.gms.common;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class j
{
    private int hash;

    protected j(byte[] hashBytes)
    {
        // Any other length is rejected here, before the hash is taken.
        com.google.android.gms.common.internal.Preconditions.checkArgument(hashBytes.length == 25, "cert hash data has incorrect length");
        
        this.hash = Arrays.hashCode(hashBytes);
    }

    protected static byte[] a(String value)
    {
        try
        {
            return value.getBytes("ISO-8859-1");
        }
        catch(UnsupportedEncodingException e)
        {
            // Every JVM must support ISO-8859-1, so this path is treated as impossible.
            throw new AssertionError(e);
        }
    }

    abstract byte[] getBytes();

    @Override
    public boolean equals(Object other)
    {
        if(other != null)
        {
            if(other instanceof j)
            {
                return Arrays.equals(this.getBytes(), ((j)other).getBytes());
            }
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return this.hash;
    }
}
