/*
 * Carries two strings as a safe-parcel record. writeToParcel frames them as fields 2 and 3 inside
 * one object header, and the shared MultiTypeCreator reads them back. ParcelRecord bases equals
 * and hashCode on the two-element array that fields returns.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two strings (fields 2, 3).
 * Read back by MultiTypeCreator kind 9.
 */
public final class PairOfStrings extends ParcelRecord {
    public static final Parcelable.Creator<PairOfStrings> CREATOR = new MultiTypeCreator(9);
    public final String first;
    public final String second;

    public PairOfStrings(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    Object[] fields() {
        // Order matters here, because equality compares this array position by position.
        return new Object[] {first, second};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, first);
        SafeParcelWriter.writeString(dest, 3, second);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
