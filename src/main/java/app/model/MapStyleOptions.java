/*
 * Carries a map style as one JSON string and parcels it as that bare string, with no object header
 * or field number around it.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A map style given as JSON. */
public final class MapStyleOptions implements Parcelable {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        // Zero, because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.json);
    }
}
