/*
 * Same shape as bp: the array goes to fk's constructor, and b returns j.a of an empty string.
 */
package com.google.android.gms.common;

final class bq extends fk
{
    bq( byte[] bs )
    {
        super( bs );
    }

    @Override
    protected final byte[] b()
    {
        return j.a( "" );
    }
}
