/*
 * Maps the ints 0, 1 and 2 to three enum constants and parcels a constant as its bare int with no
 * header; parse turns an int back into its constant.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An authenticator attachment code, parcelled as the bare int.
 * Read back by MultiTypeCreator kind 28.
 */
public enum EnumParser implements Parcelable {
    PLATFORM(0), CROSS_PLATFORM(1), ANY(2);

    public static final Parcelable.Creator<EnumParser> CREATOR = new MultiTypeCreator(28);
    public final int value;

    EnumParser(int value) {
        this.value = value;
    }

    /**
     * Scans the constants for an exact match; parse(1) returns CROSS_PLATFORM, while parse(3)
     * throws EnumParseException with the message "Unknown EnumParser value: 3".
     */
    public static EnumParser parse(int value) throws EnumParseException {
        for (EnumParser candidate : values()) {
            if (candidate.value == value) {
                return candidate;
            }
        }
        throw new EnumParseException(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the int, so the reader must read a bare int.
        dest.writeInt(value);
    }
}
