package com.beldavia.adnetwork.nativead.util;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;

/**
 * Reads the advertising id straight from Play services' identifier service, for when the Play
 * services client fails. Blocks, so it must run off the main thread.
 */
final class IdentifierInfoLoader {
    private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String PACKAGE = "com.google.android.gms";
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    static IdentifierInfo load(Context context) throws Exception {
        Context app = context.getApplicationContext();
        ServiceConnectionWaiter connection = new ServiceConnectionWaiter((byte) 0);
        Intent intent = new Intent(ACTION);
        intent.setPackage(PACKAGE);
        if (!app.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Identifier service not available");
        }
        try {
            IBinder binder = connection.takeBinder();
            Parcel idReply = call(binder, 1, false);
            Parcel limitReply = call(binder, 2, true);
            try {
                return new IdentifierInfo(idReply.readString(), limitReply.readInt() != 0);
            } finally {
                idReply.recycle();
                limitReply.recycle();
            }
        } finally {
            app.unbindService(connection);
        }
    }

    /**
     * Calls the service; the limit-tracking call carries a default of true. Returns the reply, read
     * past its exception header, for the caller to recycle.
     */
    private static Parcel call(IBinder binder, int code, boolean withDefault) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (withDefault) {
                data.writeInt(1);
            }
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }
}
