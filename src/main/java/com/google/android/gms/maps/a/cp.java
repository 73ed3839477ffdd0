package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * Callback that the panorama view delegate is given when the panorama is ready.
 */
public interface cp extends IInterface
{
}
