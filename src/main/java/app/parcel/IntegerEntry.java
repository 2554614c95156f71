package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A text with an optional integer (fields 2, 3); a null value is not written, unlike 0.
 * Read back by MultiTypeCreator kind 2.
 */
public final class IntegerEntry extends ParcelRecord {
    public static final Parcelable.Creator<IntegerEntry> CREATOR = new MultiTypeCreator(2);
    public final String text;
    public final Integer value;

    public IntegerEntry(String text, Integer value) {
        this.text = text;
        this.value = value;
    }

    @Override
    Object[] fields() {
        return new Object[] {text, value};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, text);
        SafeParcelWriter.writeIntegerObject(dest, 3, value);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
