/*
 * Parcels a byte array followed by three strings as fields 2 to 5 of one object, numbered in
 * constructor order. Field 1 is never written, and fields() lists the same four values in field
 * order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Raw bytes and three strings (fields 2 to 5).
 * Read back by MultiTypeCreator kind 5.
 */
public final class ByteStringRecord extends ParcelRecord {
    public static final Parcelable.Creator<ByteStringRecord> CREATOR = new MultiTypeCreator(5);
    public final byte[] bytes;
    public final String first;
    public final String second;
    public final String third;

    /**
     * Argument order is field order: bytes is field 2, then first, second and third are fields 3,
     * 4 and 5.
     */
    public ByteStringRecord(byte[] bytes, String first, String second, String third) {
        this.bytes = bytes;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    Object[] fields() {
        return new Object[] {bytes, first, second, third};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header opened here is closed by finishObjectHeader after field 5, which records the
        // object's total length.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeByteArray(dest, 2, bytes);
        // The strings follow the bytes in constructor order; reordering these calls changes only
        // the order in which fields appear, not their numbers.
        SafeParcelWriter.writeString(dest, 3, first);
        SafeParcelWriter.writeString(dest, 4, second);
        SafeParcelWriter.writeString(dest, 5, third);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
