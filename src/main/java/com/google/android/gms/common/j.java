package com.google.android.gms.common;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class j
{
    private int a;

    protected j(byte[] hashBytes)
    {
        boolean isValidLength = hashBytes.length == 25;
        com.google.android.gms.common.internal.bo.b(isValidLength, "cert hash data has incorrect length");
        
        this.a = Arrays.hashCode(hashBytes);
    }

    protected static byte[] a(String value)
    {
        try
        {
            String encoding = "ISO-8859-1";
            byte[] bytes = value.getBytes(encoding);
            return bytes;
        }
        catch(UnsupportedEncodingException e)
        {
            throw new AssertionError(e);
        }
    }

    abstract byte[] a();

    @Override
    public boolean equals(Object other)
    {
        if(other != null)
        {
            boolean isInstanceOf = other instanceof j;

            if(isInstanceOf)
            {
                j otherCert = (j)other;
                
                byte[] certBytes = this.a();
                byte[] otherCertBytes = otherCert.a();

                boolean areBytesEqual = Arrays.equals(certBytes, otherCertBytes);
                return areBytesEqual;
            }
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return this.a;
    }
}
