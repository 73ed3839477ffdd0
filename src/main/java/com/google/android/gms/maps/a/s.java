package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * The street view panorama that the panorama view delegate hands out.
 */
public interface s extends IInterface
{
}
