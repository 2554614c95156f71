/*
 * Lists three token binding statuses with their wire strings. decode turns a string back into a
 * constant, and writeToParcel sends the bare string for the shared creator to map back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A token binding status, parcelled as the bare string.
 * Read back by MultiTypeCreator kind 4.
 */
public enum TokenDecoder implements Parcelable {
    PRESENT("present"), SUPPORTED("supported"), NOT_SUPPORTED("not-supported");

    public static final Parcelable.Creator<TokenDecoder> CREATOR = new MultiTypeCreator(4);
    public final String value;

    TokenDecoder(String value) {
        this.value = value;
    }

    public static TokenDecoder decode(String value) throws TokenDecodeException {
        for (TokenDecoder candidate : values()) {
            // The match on the wire string is exact and case-sensitive; "not-supported" has a
            // hyphen, so "NOT_SUPPORTED" or null throws.
            if (candidate.value.equals(value)) {
                return candidate;
            }
        }
        throw new TokenDecodeException(value);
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
