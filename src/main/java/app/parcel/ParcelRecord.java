package app.parcel;

import java.util.Arrays;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the safe-parcel records: two records of one class are equal when the fields they list
 * are, arrays compared by content.
 */
abstract class ParcelRecord extends AbstractSafeParcelable {
    abstract Object[] fields();

    @Override
    public final boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && Arrays.deepEquals(fields(), ((ParcelRecord) obj).fields());
    }

    @Override
    public final int hashCode() {
        return Arrays.deepHashCode(fields());
    }
}
