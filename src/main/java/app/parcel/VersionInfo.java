package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Two version numbers and a text; on the wire the text (field 3) sits between the numbers (fields 2, 4).
 * Read back by MultiTypeCreator kind 22.
 */
public final class VersionInfo extends ParcelRecord {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new MultiTypeCreator(22);
    public final int first;
    public final String text;
    public final int second;

    public VersionInfo(int first, int second, String text) {
        this.first = first;
        this.second = second;
        this.text = text;
    }

    @Override
    Object[] fields() {
        return new Object[] {first, text, second};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeInt(dest, 2, first);
        SafeParcelWriter.writeString(dest, 3, text);
        SafeParcelWriter.writeInt(dest, 4, second);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
