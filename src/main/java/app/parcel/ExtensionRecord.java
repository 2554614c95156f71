/*
 * Another OpaqueRecord type with its own creator. Its creator reads through OpaqueRecord.read and
 * wraps the field 1 bytes, or null if the parcel had no field 1.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested record of CompositeAuthResponse whose content is kept opaque (field 1).
 */
public final class ExtensionRecord extends OpaqueRecord {
    public static final Parcelable.Creator<ExtensionRecord> CREATOR = new Parcelable.Creator<>() {
        @Override
        public ExtensionRecord createFromParcel(Parcel parcel) {
            return new ExtensionRecord(read(parcel));
        }

        @Override
        public ExtensionRecord[] newArray(int size) {
            return new ExtensionRecord[size];
        }
    };

    public ExtensionRecord(byte[] data) {
        super(data);
    }
}
