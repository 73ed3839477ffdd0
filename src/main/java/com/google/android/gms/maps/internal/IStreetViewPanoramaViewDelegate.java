/*
 * Binder interface whose methods the proxy and stub carry as transaction codes 1 to 9, in
 * declaration order.
 */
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
    IStreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

    void onCreate(Bundle savedState) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    /**
     * Through the proxy, whatever the remote side puts into the bundle is read back into the
     * caller's outState.
     */
    void onSaveInstanceState(Bundle outState) throws RemoteException;

    com.google.android.gms.a.n f() throws RemoteException;

    /**
     * A null callback reaches the implementation as null.
     */
    void getStreetViewPanoramaAsync(IOnStreetViewPanoramaReadyCallback callback) throws RemoteException;
}
