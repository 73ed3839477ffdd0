package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder into the panorama-ready callback cp: the local object when it lives in this
 * process, a plain holder of the binder otherwise, null for null.
 */
public abstract class cq
{
    public static cp a(IBinder obj)
    {
        if (obj == null)
        {
            return null;
        }
        IInterface iif = obj.queryLocalInterface("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
        if (iif instanceof cp)
        {
            return (cp) iif;
        }
        return () -> obj;
    }
}
