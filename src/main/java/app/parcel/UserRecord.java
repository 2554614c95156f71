/*
 * Stores a byte array without interpreting it. Parcel reading goes through the read helper
 * inherited from OpaqueRecord, and newArray only allocates a null-filled array.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested record of CompositeAuthResponse whose content is kept opaque (field 1).
 */
public final class UserRecord extends OpaqueRecord {
    public static final Parcelable.Creator<UserRecord> CREATOR = new Parcelable.Creator<>() {
        @Override
        public UserRecord createFromParcel(Parcel parcel) {
            return new UserRecord(read(parcel));
        }

        @Override
        public UserRecord[] newArray(int size) {
            return new UserRecord[size];
        }
    };

    public UserRecord(byte[] data) {
        super(data);
    }
}
