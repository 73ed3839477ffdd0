package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder into the panorama-ready callback IOnStreetViewPanoramaReadyCallback: the local
 * object when it lives in this process, a plain holder of the binder otherwise, null for null.
 */
public abstract class IOnStreetViewPanoramaReadyCallbackStub
{
    public static IOnStreetViewPanoramaReadyCallback asInterface(IBinder obj)
    {
        if (obj == null)
        {
            return null;
        }
        IInterface iif = obj.queryLocalInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
        if (iif instanceof IOnStreetViewPanoramaReadyCallback)
        {
            return (IOnStreetViewPanoramaReadyCallback) iif;
        }
        return () -> obj;
    }
}
