package com.google.android.gms.maps.internal;

import android.os.IInterface;

/**
 * The street view panorama that the panorama view delegate hands out.
 */
public interface IStreetViewPanoramaDelegate extends IInterface
{
}
