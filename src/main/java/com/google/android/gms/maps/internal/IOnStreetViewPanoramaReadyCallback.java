package com.google.android.gms.maps.internal;

import android.os.IInterface;

/**
 * Callback that the panorama view delegate is given when the panorama is ready.
 */
public interface IOnStreetViewPanoramaReadyCallback extends IInterface
{
}
