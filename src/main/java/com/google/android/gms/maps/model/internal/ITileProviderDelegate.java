package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

/**
 * The tile provider delegate: the tile at x, y and zoom, or null for none.
 */
public interface ITileProviderDelegate extends IInterface
{
    Tile getTile(int x, int y, int zoom) throws RemoteException;
}
