/*
 * Wraps an opaque byte array. The creator passes whatever the inherited read helper takes from the
 * parcel straight to the constructor, and writing is inherited from OpaqueRecord.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested record of CompositeAuthResponse whose content is kept opaque (field 1).
 */
public final class RequestRecord extends OpaqueRecord {
    public static final Parcelable.Creator<RequestRecord> CREATOR = new Parcelable.Creator<>() {
        @Override
        public RequestRecord createFromParcel(Parcel parcel) {
            return new RequestRecord(read(parcel));
        }

        @Override
        public RequestRecord[] newArray(int size) {
            return new RequestRecord[size];
        }
    };

    public RequestRecord(byte[] data) {
        super(data);
    }
}
