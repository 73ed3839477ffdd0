/*
 * Receives binder transactions for the street view panorama view delegate and turns each into a
 * call on the abstract delegate methods, writing any result into the reply parcel. Callers in
 * another process reach it through the proxy that asInterface returns, while callers in the same
 * process get the object itself and skip parceling. Each of the cases 1 to 9 first checks the
 * interface token, then reads its arguments in the order the sender wrote them, calls the method,
 * and writes the no-exception header before any return value.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for the street view panorama delegate interface: unpacks each incoming transaction
 * by code and forwards it to the abstract methods of IStreetViewPanoramaViewDelegate.
 */
public abstract class IStreetViewPanoramaViewDelegateStub extends Binder implements IStreetViewPanoramaViewDelegate
{
    /**
     * Returns null for a null binder, the local object when it lives in this process and already
     * implements IStreetViewPanoramaViewDelegate, and otherwise a proxy that sends every call
     * across the binder.
     */
    public static IStreetViewPanoramaViewDelegate asInterface(IBinder obj)
    {
        if (obj != null)
        {
            // A local object is found only when one was attached under this exact descriptor in
            // this process; for a binder from another process the lookup yields null and a proxy
            // is built instead.
            IInterface iif = obj.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            if (iif != null && iif instanceof IStreetViewPanoramaViewDelegate)
            {
                return (IStreetViewPanoramaViewDelegate) iif;
            }
            else
            {
                return new IStreetViewPanoramaViewDelegateProxy(obj);
            }

        }
        return null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
       // The code picks the delegate method; the reader and the writer must agree on both the code
       // and the parcel layout for each method.
       switch(code)
        {
        // This case skips the interface check because it only answers with the descriptor string,
        // letting a caller learn which interface the binder serves.
        case 1598968902:
	 {
                 reply.writeString("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                 return true;
            }
           case 1:
                // enforceInterface throws when the parcel's leading token does not match this
                // descriptor, so a mismatched caller never reaches the delegate.
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                IStreetViewPanoramaDelegate panorama = getStreetViewPanorama();
            reply.writeNoException();
            // A missing panorama is still written, as a null binder, so the reader always finds a
            // binder slot after the exception header.
            if(panorama!=null)
            	reply.writeStrongBinder(panorama.asBinder());
            else
            	reply.writeStrongBinder(null);
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                Bundle savedState = null;
                // The sender writes an int flag before the bundle: 0 means null with nothing
                // following, any other value means a parceled Bundle comes next.
                if (data.readInt() != 0)
                    savedState = Bundle.CREATOR.createFromParcel(data);
                onCreate(savedState);
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                onResume();
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                onPause();
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                onDestroy();
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                onLowMemory();
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                Bundle outState = null;
                if (data.readInt() != 0)
                    outState = Bundle.CREATOR.createFromParcel(data);
                // The bundle is passed to onSaveInstanceState and then written back, so whatever
                // onSaveInstanceState puts into it goes back to the caller.
                onSaveInstanceState(outState);
                reply.writeNoException();
                // The reply mirrors the incoming layout: flag 1 followed by the bundle, or flag 0
                // alone when the caller sent no bundle.
                if (outState != null)
                {
                    reply.writeInt(1);
               	 outState.writeToParcel(reply, 1);

                }
                else
                {
                    reply.writeInt(0);
                }
                return true;
            case 8:
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                // The result of f() goes back the same way as the panorama in case 1, as its
                // binder or as a null binder.
                com.google.android.gms.a.n remoteObject = f();
            reply.writeNoException();
            if (remoteObject != null)
                reply.writeStrongBinder(remoteObject.asBinder());
            else
                reply.writeStrongBinder(null);

                return true;
            case 9:
                data.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
                // The binder read here is turned into a typed interface by
                // IOnStreetViewPanoramaReadyCallbackStub.asInterface before being handed on.
                getStreetViewPanoramaAsync(IOnStreetViewPanoramaReadyCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            default:
                // Codes not listed here are left to Binder.onTransact, whose return value tells
                // the caller whether the code was handled.
                return super.onTransact(code, data, reply, flags);
            }
    }
}
