/*
 * Parcels two keys held as ByteArrayWrapper values, converting each to a plain byte array at write
 * time as fields 1 and 2 of one object.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import bytes.ByteArrayWrapper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two keys as byte strings (fields 1, 2).
 * Read back by MultiTypeCreator kind 18.
 */
public final class ByteKeyHolder extends ParcelRecord {
    public static final Parcelable.Creator<ByteKeyHolder> CREATOR = new MultiTypeCreator(18);
    public final ByteArrayWrapper first;
    public final ByteArrayWrapper second;

    public ByteKeyHolder(ByteArrayWrapper first, ByteArrayWrapper second) {
        this.first = first;
        this.second = second;
    }

    @Override
    Object[] fields() {
        // Returns the wrappers themselves, not their byte arrays.
        return new Object[] {first, second};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // Each wrapper is unwrapped only when present, so a null key reaches the writer as a null
        // array instead of failing on toByteArray.
        SafeParcelWriter.writeByteArray(dest, 1, first == null ? null : first.toByteArray());
        SafeParcelWriter.writeByteArray(dest, 2, second == null ? null : second.toByteArray());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
