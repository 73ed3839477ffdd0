/*
 * Stand-in for Google Play services' advertising id client, which reads the id from the Play
 * services app on the device. It answers as a device does: without the package
 * com.google.android.gms installed it throws GooglePlayServicesNotAvailableException; with it, it
 * returns the device's advertising id (made once and kept) with limit-ad-tracking off.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

    private static String deviceAdvertisingId;

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS) {
            throw new GooglePlayServicesNotAvailableException(status);
        }
        return new Info(deviceAdvertisingId(), false);
    }

    static synchronized String deviceAdvertisingId() {
        if (deviceAdvertisingId == null) {
            deviceAdvertisingId = UUID.randomUUID().toString();
        }
        return deviceAdvertisingId;
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            this.id = advertisingId;
            this.limitAdTracking = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
