/*
 * Parcelable creator that rebuilds ProcessManager.Process objects from a parcel and allocates
 * arrays of them for the Parcel framework.
 */
package com.beldavia.adnetwork.nativead.util;

import android.os.Parcel;
import android.os.Parcelable;

final class ProcessCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ProcessManager.Process(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProcessManager.Process[size];
    }
}
