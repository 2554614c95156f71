/*
 * Parcels five byte arrays as fields 2 to 6 of one object, in constructor order, leaving field 1
 * unused. fields() returns the arrays in that order, so index i in it corresponds to field i + 2.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Five byte arrays (fields 2 to 6).
 * Read back by MultiTypeCreator kind 20.
 */
public final class BytesBundle5 extends ParcelRecord {
    public static final Parcelable.Creator<BytesBundle5> CREATOR = new MultiTypeCreator(20);
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final byte[] fourth;
    public final byte[] fifth;

    /**
     * The five arrays are stored as given; nothing here checks them for null or length.
     */
    public BytesBundle5(byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    Object[] fields() {
        return new Object[] {first, second, third, fourth, fifth};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Opens the object header; the position returned here lets finishObjectHeader fill in the
        // length after field 6.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeByteArray(dest, 2, first);
        SafeParcelWriter.writeByteArray(dest, 3, second);
        SafeParcelWriter.writeByteArray(dest, 4, third);
        SafeParcelWriter.writeByteArray(dest, 5, fourth);
        // fifth is the last field, number 6, written just before the header is closed.
        SafeParcelWriter.writeByteArray(dest, 6, fifth);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
