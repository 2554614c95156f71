/*
 * Wraps a single string as a safe-parcel record. writeToParcel puts it in field 2 under one object
 * header, the shared MultiTypeCreator reads it back, and equality rests on the one-element array
 * from fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One string (field 2). Any kind outside 0 to 28 decodes this type.
 * Read back by MultiTypeCreator kind 29.
 */
public final class SingleText extends ParcelRecord {
    public static final Parcelable.Creator<SingleText> CREATOR = new MultiTypeCreator(29);
    public final String value;

    public SingleText(String value) {
        this.value = value;
    }

    @Override
    Object[] fields() {
        return new Object[] {value};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, value);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
