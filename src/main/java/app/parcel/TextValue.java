/*
 * Holds one nullable string and round-trips it through a parcel as a SafeParcel object with the
 * string at field 1, read back by the shared creator with kind 7.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TextValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextValue> CREATOR = new MultiTypeCreator(7);
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }

    /**
     * Two instances are equal when their strings are, nulls included; hashCode hashes the same
     * single field, so equal objects agree.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TextValue)) {
            return false;
        }
        TextValue other = (TextValue)obj;
        return Objects.equal(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {
            this.value
        });
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the start position that finishObjectHeader needs to fill in
        // the object's length after the field is written.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 1, this.value);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
