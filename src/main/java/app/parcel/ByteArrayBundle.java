package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Three byte arrays and a string array (fields 2 to 5).
 * Read back by MultiTypeCreator kind 21.
 */
public final class ByteArrayBundle extends ParcelRecord {
    /**
     * Creator for this type, paired with the kind number that selects its reader.
     */
    public static final Parcelable.Creator<ByteArrayBundle> CREATOR = new MultiTypeCreator(21);
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;
    public final String[] strings;

    /**
     * Arguments map to fields 2, 3, 4 and 5 in this order; field 1 is never written.
     */
    public ByteArrayBundle(byte[] first, byte[] second, byte[] third, String[] strings) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.strings = strings;
    }

    @Override
    Object[] fields() {
        // Lists the values in the same order as their field numbers, so index 0 is field 2 and
        // index 3 is field 5.
        return new Object[] {first, second, third, strings};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Opens the object; finishObjectHeader at the end records its length from this start
        // position, so no field may be written after it.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeByteArray(dest, 2, first);
        SafeParcelWriter.writeByteArray(dest, 3, second);
        SafeParcelWriter.writeByteArray(dest, 4, third);
        // The string array goes last, as field 5, after the three byte arrays.
        SafeParcelWriter.writeStringArray(dest, 5, strings);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
