/*
 * Keeps one byte array it never inspects. Its creator decodes the parcel through the inherited
 * read helper, and newArray gives a null-filled array of the asked size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nested record of CompositeAuthResponse whose content is kept opaque (field 1).
 */
public final class SessionRecord extends OpaqueRecord {
    public static final Parcelable.Creator<SessionRecord> CREATOR = new Parcelable.Creator<>() {
        @Override
        public SessionRecord createFromParcel(Parcel parcel) {
            return new SessionRecord(read(parcel));
        }

        @Override
        public SessionRecord[] newArray(int size) {
            return new SessionRecord[size];
        }
    };

    public SessionRecord(byte[] data) {
        super(data);
    }
}
