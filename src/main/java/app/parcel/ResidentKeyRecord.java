/*
 * Holds one opaque byte array. createFromParcel reads it with OpaqueRecord's read helper and wraps
 * it unchanged, while writing the array is left to the OpaqueRecord parent.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested record of CompositeAuthResponse whose content is kept opaque (field 1).
 */
public final class ResidentKeyRecord extends OpaqueRecord {
    public static final Parcelable.Creator<ResidentKeyRecord> CREATOR = new Parcelable.Creator<>() {
        @Override
        public ResidentKeyRecord createFromParcel(Parcel parcel) {
            return new ResidentKeyRecord(read(parcel));
        }

        @Override
        public ResidentKeyRecord[] newArray(int size) {
            return new ResidentKeyRecord[size];
        }
    };

    public ResidentKeyRecord(byte[] data) {
        super(data);
    }
}
