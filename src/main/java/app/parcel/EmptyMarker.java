package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A marker with no state; it writes an empty object.
 * Read back by MultiTypeCreator kind 27.
 */
public final class EmptyMarker extends ParcelRecord {
    public static final Parcelable.Creator<EmptyMarker> CREATOR = new MultiTypeCreator(27);

    public EmptyMarker() {
    }

    @Override
    Object[] fields() {
        return new Object[] {};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
