/*
 * Holds an int and two shorts as a safe-parcel record in fields 1 to 3. The shared creator decodes
 * it, and records are compared through the array from fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An int and two shorts (fields 1 to 3); the shorts travel as full ints.
 * Read back by MultiTypeCreator kind 14.
 */
public final class ShortPair extends ParcelRecord {
    public static final Parcelable.Creator<ShortPair> CREATOR = new MultiTypeCreator(14);
    public final int value;
    public final short first;
    public final short second;

    public ShortPair(int value, short first, short second) {
        this.value = value;
        this.first = first;
        this.second = second;
    }

    @Override
    Object[] fields() {
        // Autoboxing yields one Integer and two Shorts, so deepEquals compares them by value.
        return new Object[] {value, first, second};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeInt(dest, 1, value);
        // The short widens to int on the wire; for example, -5 is written as the int -5, and
        // getting a short back takes a narrowing cast.
        SafeParcelWriter.writeInt(dest, 2, first);
        SafeParcelWriter.writeInt(dest, 3, second);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
