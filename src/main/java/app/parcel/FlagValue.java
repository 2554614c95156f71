/*
 * Parcels a single boolean as field 1 of an object; fields() boxes it, so FlagValue(true) yields
 * {Boolean.TRUE}.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One boolean (field 1).
 * Read back by MultiTypeCreator kind 11.
 */
public final class FlagValue extends ParcelRecord {
    public static final Parcelable.Creator<FlagValue> CREATOR = new MultiTypeCreator(11);
    public final boolean value;

    /**
     * A primitive boolean cannot be null, so field 1 is always written.
     */
    public FlagValue(boolean value) {
        this.value = value;
    }

    @Override
    Object[] fields() {
        return new Object[] {value};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header opened here is closed right after the boolean, and that close fixes the
        // object's length.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeBoolean(dest, 1, value);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
