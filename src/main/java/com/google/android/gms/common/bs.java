/*
 * The constructor passes its array to fk; b returns j.a of an empty string, as in bp and bq.
 */
package com.google.android.gms.common;

final class bs extends fk
{
    bs( byte[] bs1 )
    {
        super( bs1 );
    }

    @Override
    protected final byte[] b()
    {
        return j.a( "" );
    }
}
