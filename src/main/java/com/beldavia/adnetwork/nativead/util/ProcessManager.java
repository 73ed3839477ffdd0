/*
 * Process records that can cross a Parcel. Each process is written as its name and then its pid,
 * and it is read back in that same order.
 */
package com.beldavia.adnetwork.nativead.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Running-process records, passed across as Parcelables.
 */
public final class ProcessManager {

    /**
     * One running process: its name and pid.
     */
    public static final class Process implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ProcessCreator();

        public final String name;
        public final int pid;

        /**
         * Reads the fields in the order writeToParcel writes them. A change to one order must also
         * be made to the other, or the pid and name come back garbled.
         */
        Process(Parcel parcel) {
            this.name = parcel.readString();
            this.pid = parcel.readInt();
        }

        /**
         * 0 here means the parcel holds no file descriptors or other special objects.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(name);
            parcel.writeInt(pid);
        }
    }
}
