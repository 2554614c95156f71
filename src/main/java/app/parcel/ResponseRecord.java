/*
 * Bundles a response's eight parts into one safe-parcel record. writeToParcel frames them as
 * fields 1 to 8 in constructor order, with each nested object writing itself inside its own field,
 * and the shared MultiTypeCreator rebuilds them. Equality comes from ParcelRecord, which walks the
 * array from fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A response: two strings, raw bytes, three nested objects and a closing string (fields 1 to 8).
 * Read back by MultiTypeCreator kind 0.
 */
public final class ResponseRecord extends ParcelRecord {
    public static final Parcelable.Creator<ResponseRecord> CREATOR = new MultiTypeCreator(0);
    public final String first;
    public final String second;
    public final byte[] bytes;
    public final ByteArrayBundle bundle;
    public final BytesBundle5 bytesBundle;
    public final VersionInfo version;
    public final CompoundRequest request;
    public final String last;

    public ResponseRecord(String first, String second, byte[] bytes, ByteArrayBundle bundle, BytesBundle5 bytesBundle, VersionInfo version, CompoundRequest request, String last) {
        this.first = first;
        this.second = second;
        this.bytes = bytes;
        this.bundle = bundle;
        this.bytesBundle = bytesBundle;
        this.version = version;
        this.request = request;
        this.last = last;
    }

    @Override
    Object[] fields() {
        // Keep this order in step with the constructor. deepEquals compares the bytes array by
        // content, so two records holding equal but distinct arrays are equal.
        return new Object[] {first, second, bytes, bundle, bytesBundle, version, request, last};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader at the end needs this start position to record the header's length.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 1, first);
        SafeParcelWriter.writeString(dest, 2, second);
        SafeParcelWriter.writeByteArray(dest, 3, bytes);
        // The caller's flags pass on to each nested object's own writeToParcel.
        SafeParcelWriter.writeParcelable(dest, 4, bundle, flags);
        SafeParcelWriter.writeParcelable(dest, 5, bytesBundle, flags);
        SafeParcelWriter.writeParcelable(dest, 6, version, flags);
        SafeParcelWriter.writeParcelable(dest, 7, request, flags);
        SafeParcelWriter.writeString(dest, 8, last);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
