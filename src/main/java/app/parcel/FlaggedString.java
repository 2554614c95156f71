/*
 * Parcels a string, a nullable Boolean and two more strings as fields 2 to 5, in constructor
 * order. The Boolean has three states (true, false and null), and fields() reports null as it
 * stands.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A string, an optional flag and two more strings (fields 2 to 5); a null flag is not written.
 * Read back by MultiTypeCreator kind 23.
 */
public final class FlaggedString extends ParcelRecord {
    public static final Parcelable.Creator<FlaggedString> CREATOR = new MultiTypeCreator(23);
    public final String first;
    /**
     * Boxed rather than primitive, so "not set" can be told apart from false.
     */
    public final Boolean flag;
    public final String second;
    public final String third;

    public FlaggedString(String first, Boolean flag, String second, String third) {
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    @Override
    Object[] fields() {
        return new Object[] {first, flag, second, third};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, first);
        // Uses the Boolean-object writer, unlike FlagValue's primitive writeBoolean, so the null
        // case is kept distinct.
        SafeParcelWriter.writeBooleanObject(dest, 3, flag);
        SafeParcelWriter.writeString(dest, 4, second);
        // third is field 5, the last one before the header is closed.
        SafeParcelWriter.writeString(dest, 5, third);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
