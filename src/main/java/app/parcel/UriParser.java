/*
 * Ties three URI schemes to their wire strings. parse maps a string back to a constant, and
 * writeToParcel sends only that string for the shared creator to decode.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A URI scheme, parcelled as the bare string.
 * Read back by MultiTypeCreator kind 8.
 */
public enum UriParser implements Parcelable {
    HTTPS("https"), HTTP("http"), ANDROID_APP("android-app");

    public static final Parcelable.Creator<UriParser> CREATOR = new MultiTypeCreator(8);
    public final String value;

    UriParser(String value) {
        this.value = value;
    }

    public static UriParser parse(String value) throws UriParseException {
        for (UriParser candidate : values()) {
            // Matching is exact, so "HTTPS" or null finds no constant and throws
            // UriParseException.
            if (candidate.value.equals(value)) {
                return candidate;
            }
        }
        throw new UriParseException(value);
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
