/*
 * Maps each protocol version to its wire string. parse turns a string back into a constant, and
 * writeToParcel sends only that string for the shared creator to turn back into a constant.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A protocol version, parcelled as the bare string.
 * Read back by MultiTypeCreator kind 10.
 */
public enum ProtocolParser implements Parcelable {
    V1("v1"), V2("v2"), V3("v3");

    public static final Parcelable.Creator<ProtocolParser> CREATOR = new MultiTypeCreator(10);
    public final String value;

    ProtocolParser(String value) {
        this.value = value;
    }

    public static ProtocolParser parse(String value) throws ProtocolParseException {
        for (ProtocolParser candidate : values()) {
            // The match is exact and case-sensitive, so "V1" or null finds nothing and throws.
            if (candidate.value.equals(value)) {
                return candidate;
            }
        }
        throw new ProtocolParseException(value);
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
