/*
 * Gives OpaqueRecord's one-byte-array layout its own type and creator. createFromParcel hands the
 * parcel to OpaqueRecord.read and wraps whatever bytes field 1 held, or null when the field is
 * absent.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested record of CompositeAuthResponse whose content is kept opaque (field 1).
 */
public final class AttestationRecord extends OpaqueRecord {
    public static final Parcelable.Creator<AttestationRecord> CREATOR = new Parcelable.Creator<>() {
        @Override
        public AttestationRecord createFromParcel(Parcel parcel) {
            return new AttestationRecord(read(parcel));
        }

        @Override
        public AttestationRecord[] newArray(int size) {
            return new AttestationRecord[size];
        }
    };

    public AttestationRecord(byte[] data) {
        super(data);
    }
}
