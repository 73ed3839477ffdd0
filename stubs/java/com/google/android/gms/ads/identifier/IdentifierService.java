/*
 * Stand-in for the advertising id service inside the Play services app on the device (bound with
 * action com.google.android.gms.ads.identifier.service.START): the binder it hands out. Call 1
 * answers the device's advertising id (the same one AdvertisingIdClient gives), call 2 the
 * device's limit-ad-tracking setting, which is given when the binder is made.
 */
package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;

public class IdentifierService extends Binder {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private final boolean limitAdTracking;

    public IdentifierService(boolean limitAdTrackingEnabled) {
        this.limitAdTracking = limitAdTrackingEnabled;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1 && code != 2) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        if (code == 1) {
            reply.writeString(AdvertisingIdClient.deviceAdvertisingId());
        } else {
            reply.writeInt(limitAdTracking ? 1 : 0);
        }
        return true;
    }
}
