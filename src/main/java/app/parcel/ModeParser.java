/*
 * Converts between the three requirement words and enum constants: parse finds the constant whose
 * value equals a given word, and writeToParcel writes that word back out.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A requirement mode, parcelled as the bare string.
 * Read back by MultiTypeCreator kind 12.
 */
public enum ModeParser implements Parcelable {
    REQUIRED("required"), PREFERRED("preferred"), DISCOURAGED("discouraged");

    public static final Parcelable.Creator<ModeParser> CREATOR = new MultiTypeCreator(12);
    public final String value;

    ModeParser(String value) {
        this.value = value;
    }

    /**
     * The match is exact and case-sensitive, so "Required" or null finds no constant and throws
     * ModeParseException instead of falling back to a default.
     */
    public static ModeParser parse(String value) throws ModeParseException {
        for (ModeParser candidate : values()) {
            if (candidate.value.equals(value)) {
                return candidate;
            }
        }
        throw new ModeParseException(value);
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
