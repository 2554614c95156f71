// Stands in for the FIDO library's authenticator transport value, parcelled as its name string.
package com.google.android.gms.fido.common;

import android.os.Parcel;
import android.os.Parcelable;

public enum Transport implements Parcelable {
    USB("usb"), NFC("nfc"), BLUETOOTH_LOW_ENERGY("ble"), HYBRID("hybrid"), INTERNAL("internal");

    public static final Parcelable.Creator<Transport> CREATOR = new Parcelable.Creator<>() {
        @Override
        public Transport createFromParcel(Parcel parcel) {
            return fromString(parcel.readString());
        }

        @Override
        public Transport[] newArray(int size) {
            return new Transport[size];
        }
    };

    public final String value;

    Transport(String value) {
        this.value = value;
    }

    public static Transport fromString(String value) {
        for (Transport transport : values()) {
            if (transport.value.equals(value)) {
                return transport;
            }
        }
        // An unknown name throws IllegalArgumentException here; the library's fromString throws
        // its checked UnsupportedTransportException.
        throw new IllegalArgumentException("Unknown transport " + value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
