/*
 * Maps three fixed strings to enum constants, and parcels a constant as its bare string with no
 * object header. The parse method turns a string back into the constant whose value equals it.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An attestation conveyance preference, parcelled as the bare string.
 * Read back by MultiTypeCreator kind 6.
 */
public enum EncodedParser implements Parcelable {
    NONE("none"), INDIRECT("indirect"), DIRECT("direct");

    public static final Parcelable.Creator<EncodedParser> CREATOR = new MultiTypeCreator(6);
    public final String value;

    EncodedParser(String value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order and compares them with equals, which is
     * case-sensitive; parse("direct") returns DIRECT, while "Direct" or null throws
     * EncodedParseException.
     */
    public static EncodedParser parse(String value) throws EncodedParseException {
        for (EncodedParser candidate : values()) {
            if (candidate.value.equals(value)) {
                return candidate;
            }
        }
        throw new EncodedParseException(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the string value, so the reader must read a bare string.
        dest.writeString(value);
    }
}
