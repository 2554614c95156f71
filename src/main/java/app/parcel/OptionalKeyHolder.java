/*
 * Parcels a boolean flag and an optional key as fields 1 and 2. The key is a ByteArrayWrapper,
 * turned into a plain byte array only at write time.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import bytes.ByteArrayWrapper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A flag and an optional key (fields 1, 2).
 * Read back by MultiTypeCreator kind 19.
 */
public final class OptionalKeyHolder extends ParcelRecord {
    public static final Parcelable.Creator<OptionalKeyHolder> CREATOR = new MultiTypeCreator(19);
    public final boolean flag;
    public final ByteArrayWrapper key;

    public OptionalKeyHolder(boolean flag, ByteArrayWrapper key) {
        this.flag = flag;
        this.key = key;
    }

    @Override
    Object[] fields() {
        // Returns the flag boxed and the key as the wrapper, not as its bytes.
        return new Object[] {flag, key};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // The flag is primitive, so field 1 is always written.
        SafeParcelWriter.writeBoolean(dest, 1, flag);
        // A null key reaches the writer as a null array instead of failing on toByteArray.
        SafeParcelWriter.writeByteArray(dest, 2, key == null ? null : key.toByteArray());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
