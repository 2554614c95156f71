/*
 * Another OpaqueRecord type with its own creator. Reading delegates to OpaqueRecord.read, which
 * keeps field 1 as raw bytes and skips any other field it meets.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested record of CompositeAuthResponse whose content is kept opaque (field 1).
 */
public final class ChallengeRecord extends OpaqueRecord {
    public static final Parcelable.Creator<ChallengeRecord> CREATOR = new Parcelable.Creator<>() {
        @Override
        public ChallengeRecord createFromParcel(Parcel parcel) {
            return new ChallengeRecord(read(parcel));
        }

        @Override
        public ChallengeRecord[] newArray(int size) {
            return new ChallengeRecord[size];
        }
    };

    public ChallengeRecord(byte[] data) {
        super(data);
    }
}
