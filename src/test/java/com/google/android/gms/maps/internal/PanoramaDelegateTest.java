/*
 * Drives IStreetViewPanoramaViewDelegateStub's transaction dispatch through Binder.transact with
 * hand-built parcels, using a Delegate subclass that logs each method it reaches. The tests check
 * which method each transaction code reaches and how results and bundles are laid out in the
 * reply. They also check how a callback binder is handed on and that an unknown code is refused.
 * Every request parcel starts with the DESCRIPTOR interface token.
 */
package com.google.android.gms.maps.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanoramaDelegateTest {

    private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate";

    /** A delegate that records the calls that reach it. */
    private static final class Delegate extends IStreetViewPanoramaViewDelegateStub {
        /**
         * Each method reached appends a label here, so the order of dispatch can be compared as
         * one list.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * A distinct binder, so the reply to code 1 can be checked by identity.
         */
        final IBinder panorama = new Binder();
        IOnStreetViewPanoramaReadyCallback callback;

        Delegate() {
            // Attaching the interface under DESCRIPTOR lets asInterface hand back this same object
            // for a local binder, as the second test checks.
            attachInterface(this, DESCRIPTOR);
        }

        @Override public IBinder asBinder() { return this; }
        /**
         * The returned delegate is a lambda whose only method yields the panorama binder, which
         * ends up in the reply.
         */
        @Override public IStreetViewPanoramaDelegate getStreetViewPanorama() { calls.add("panorama"); return () -> panorama; }
        /**
         * Reading "key" shows that the bundle written after the flag arrived intact.
         */
        @Override public void onCreate(Bundle savedState) { calls.add("create " + savedState.getString("key")); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onLowMemory() { calls.add("low memory"); }
        /**
         * A marker entry, so the reply to code 7 can be shown to carry the delegate's bundle.
         */
        @Override public void onSaveInstanceState(Bundle outState) { outState.putString("saved", "yes"); }
        @Override public com.google.android.gms.a.n f() { return null; }
        /**
         * Stores whatever callback dispatch produced, null included.
         */
        @Override public void getStreetViewPanoramaAsync(IOnStreetViewPanoramaReadyCallback callback) { this.callback = callback; }
    }

    private static Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Test
    public void dispatchesEachTransactionToItsMethod() throws Exception {
        Delegate delegate = new Delegate();
        Parcel reply = Parcel.obtain();

        // Code 1 reaches getStreetViewPanorama; the reply holds the no-exception header followed
        // by the strong binder.
        assertTrue(delegate.transact(1, request(), reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        assertSame(delegate.panorama, reply.readStrongBinder());

        Bundle state = new Bundle();
        state.putString("key", "value");
        Parcel create = request();
        // A 1 flag announces a non-null bundle, which follows it in the parcel.
        create.writeInt(1);
        state.writeToParcel(create, 0);
        create.setDataPosition(0);
        delegate.transact(2, create, Parcel.obtain(), 0);
        // Codes 3 to 6 carry only the token and map in turn to resume, pause, destroy and low
        // memory.
        for (int code = 3; code <= 6; code++) {
            Parcel data = request();
            data.setDataPosition(0);
            delegate.transact(code, data, Parcel.obtain(), 0);
        }
        assertEquals(List.of("panorama", "create value", "resume", "pause", "destroy", "low memory"), delegate.calls);

        Parcel save = request();
        save.writeInt(1);
        new Bundle().writeToParcel(save, 0);
        save.setDataPosition(0);
        Parcel saved = Parcel.obtain();
        // Code 7 takes a flagged bundle; the reply then holds the header, a 1 flag and the bundle
        // with the delegate's marker entry.
        delegate.transact(7, save, saved, 0);
        saved.setDataPosition(0);
        saved.readException();
        assertEquals(1, saved.readInt());
        assertEquals("yes", Bundle.CREATOR.createFromParcel(saved).getString("saved"));
    }

    @Test
    public void handsOnTheCallbackAndRefusesUnknownCodes() throws Exception {
        Delegate delegate = new Delegate();
        Binder callbackBinder = new Binder();
        Parcel data = request();
        data.writeStrongBinder(callbackBinder);
        data.setDataPosition(0);
        // Code 9 reads a strong binder and wraps it as the ready callback, whose asBinder gives
        // back the same binder.
        delegate.transact(9, data, Parcel.obtain(), 0);
        assertSame(callbackBinder, delegate.callback.asBinder());

        Parcel none = request();
        // A null binder reaches the delegate as a null callback.
        none.writeStrongBinder(null);
        none.setDataPosition(0);
        delegate.transact(9, none, Parcel.obtain(), 0);
        assertNull(delegate.callback);

        // An unknown code is not handled, so transact returns false.
        assertFalse(delegate.transact(42, request(), Parcel.obtain(), 0));
        assertSame(delegate, IStreetViewPanoramaViewDelegateStub.asInterface(delegate));
        // asInterface gives null for a null binder.
        assertNull(IStreetViewPanoramaViewDelegateStub.asInterface(null));
    }
}
