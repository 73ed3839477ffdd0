package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The street view panorama view delegate: its panorama, the view's lifecycle and the
 * panorama-ready callback.
 */
public interface IStreetViewPanoramaViewDelegate extends IInterface
{
    IStreetViewPanoramaDelegate a() throws RemoteException;

    void a(Bundle savedState) throws RemoteException;

    void b() throws RemoteException;

    void c() throws RemoteException;

    void d() throws RemoteException;

    void e() throws RemoteException;

    void b(Bundle outState) throws RemoteException;

    com.google.android.gms.a.n f() throws RemoteException;

    void a(IOnStreetViewPanoramaReadyCallback callback) throws RemoteException;
}
