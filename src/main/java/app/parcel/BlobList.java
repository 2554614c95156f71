/*
 * Parcels a list of TimestampedBlob records as one typed list in field 1, inside an object header;
 * fields() exposes that same list as the record's only value.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A list of TimestampedBlob items (field 1).
 * Read back by MultiTypeCreator kind 26.
 */
public final class BlobList extends ParcelRecord {
    public static final Parcelable.Creator<BlobList> CREATOR = new MultiTypeCreator(26);
    public final List<TimestampedBlob> blobs;

    public BlobList(List<TimestampedBlob> blobs) {
        this.blobs = blobs;
    }

    @Override
    Object[] fields() {
        return new Object[] {blobs};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // start is the header's position; finishObjectHeader goes back to it to record the
        // object's length once the list is written, so every field write must sit between the two
        // calls.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeTypedList(dest, 1, blobs);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
