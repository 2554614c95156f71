/*
 * Holds three strings as a safe-parcel record. writeToParcel writes them as fields 2, 3 and 4
 * inside one object header, MultiTypeCreator rebuilds them, and ParcelRecord compares the
 * three-element array from fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Three strings (fields 2 to 4).
 * Read back by MultiTypeCreator kind 3.
 */
public final class TripleString extends ParcelRecord {
    public static final Parcelable.Creator<TripleString> CREATOR = new MultiTypeCreator(3);
    public final String first;
    public final String second;
    public final String third;

    public TripleString(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    Object[] fields() {
        // Comparison is position by position, so swapping first and third gives an unequal record.
        return new Object[] {first, second, third};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, first);
        SafeParcelWriter.writeString(dest, 3, second);
        SafeParcelWriter.writeString(dest, 4, third);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
