/*
 * Client-side proxy that turns getTile into a binder transaction: it writes the interface token
 * and the ints x, y and zoom in that order, sends transaction 1, rethrows any remote exception,
 * and reads back an optional Tile.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileCreator;

final class ITileProviderDelegateProxy implements ITileProviderDelegate
{
    private IBinder remote;

    ITileProviderDelegateProxy(IBinder remote)
    {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder()
    {
        return remote;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Tile tile = null;
        try
        {
            data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            data.writeInt(x);
            data.writeInt(y);
            data.writeInt(zoom);
            // Flags 0 make this a blocking two-way call, so reply holds the answer when transact
            // returns.
            remote.transact(1, data, reply, 0);
            reply.readException();

            // A zero flag means the remote side sent no tile, and null is returned.
            if (reply.readInt() != 0)
            {
                tile = TileCreator.createFromParcel(reply);
            }
        }
        finally
        {
            // Both parcels go back to the pool in finally, also when transact or readException
            // throws.
            reply.recycle();
            data.recycle();
        }
        return tile;
    }

}
