/*
 * Implements the delegate by writing each method into a parcel headed by the interface token and
 * transacting it on the remote binder, using codes 1 to 9 in declaration order. call() adds an
 * optional Bundle behind an int flag, 1 when present and 0 for null. send() transacts, lets
 * readException rethrow any remote failure, and returns the reply for the method to read its
 * result from.
 */
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for the street view panorama view delegate: each call is written into a parcel with the
 * transaction code that IStreetViewPanoramaViewDelegateStub reads, and sent to the remote binder.
 */
final class IStreetViewPanoramaViewDelegateProxy implements IStreetViewPanoramaViewDelegate
{
    private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate";

    private IBinder remote;

    IStreetViewPanoramaViewDelegateProxy(IBinder remote)
    {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder()
    {
        return remote;
    }

    @Override
    public IStreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException
    {
        // After the exception header the reply holds one strong binder, which is null when the
        // remote returned null; a non-null binder is wrapped in a lambda that serves as asBinder.
        final IBinder binder = call(1, null, false).readStrongBinder();
        return binder == null ? null : () -> binder;
    }

    @Override
    public void onCreate(Bundle savedState) throws RemoteException
    {
        call(2, savedState, true);
    }

    @Override
    public void onResume() throws RemoteException
    {
        call(3, null, false);
    }

    @Override
    public void onPause() throws RemoteException
    {
        call(4, null, false);
    }

    @Override
    public void onDestroy() throws RemoteException
    {
        call(5, null, false);
    }

    @Override
    public void onLowMemory() throws RemoteException
    {
        call(6, null, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) throws RemoteException
    {
        Parcel reply = call(7, outState, true);
        // The reply repeats the request's flag: non-zero means a bundle follows and is read into
        // outState, and with a null outState that bundle is left unread.
        if (reply.readInt() != 0 && outState != null)
        {
            outState.readFromParcel(reply);
        }
    }

    @Override
    public com.google.android.gms.a.n f() throws RemoteException
    {
        final IBinder binder = call(8, null, false).readStrongBinder();
        return binder == null ? null : () -> binder;
    }

    @Override
    public void getStreetViewPanoramaAsync(IOnStreetViewPanoramaReadyCallback callback) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // A null callback is sent as a null binder, which the stub turns back into null.
        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        // Goes straight to send, since the argument is a binder and not a Bundle.
        send(9, data);
    }

    /**
     * Sends a call with no argument, or with a bundle behind its null flag, and returns the reply
     * positioned after its exception header.
     */
    private Parcel call(int code, Bundle bundle, boolean withBundle) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        if (withBundle)
        {
            if (bundle != null)
            {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            }
            else
            {
                data.writeInt(0);
            }
        }
        return send(code, data);
    }

    private Parcel send(int code, Parcel data) throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            remote.transact(code, data, reply, 0);
            // Throws here if the remote wrote an exception, so a method reads results only from a
            // successful call.
            reply.readException();
            return reply;
        }
        finally
        {
            // data is recycled even when transact or readException throws; the reply is handed
            // back to the caller.
            data.recycle();
        }
    }
}
