package com.google.android.gms.maps.model;

import android.os.Parcel;

/**
 * Reads a Tile from a parcel: width, height, then the data bytes.
 */
public class TileCreator
{
    public static Tile createFromParcel(Parcel in)
    {
        int width = in.readInt();
        int height = in.readInt();
        return new Tile(width, height, in.createByteArray());
    }
}
