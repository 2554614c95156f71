/*
 * Maps three negative algorithm ids to enum constants and parcels a constant as its bare int with
 * no header. The parse method turns an id back into its constant.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signature algorithm id, parcelled as the bare int.
 * Read back by MultiTypeCreator kind 24.
 */
public enum IntParser implements Parcelable {
    ES256(-7), EDDSA(-8), RS256(-257);

    public static final Parcelable.Creator<IntParser> CREATOR = new MultiTypeCreator(24);
    public final int value;

    IntParser(int value) {
        this.value = value;
    }

    /**
     * Matches on the exact signed value; parse(-257) returns RS256, while parse(7) throws
     * IntParseException because the sign differs from ES256's -7.
     */
    public static IntParser parse(int value) throws IntParseException {
        for (IntParser candidate : values()) {
            if (candidate.value == value) {
                return candidate;
            }
        }
        throw new IntParseException(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the id, so the reader must read a bare int.
        dest.writeInt(value);
    }
}
