/*
 * Carries a long timestamp and three byte arrays as a safe-parcel record. writeToParcel frames
 * them as fields 1 to 4 in constructor order, the shared creator decodes them, and ParcelRecord
 * compares records through fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A timestamp and three byte arrays (fields 1 to 4).
 * Read back by MultiTypeCreator kind 25.
 */
public final class TimestampedBlob extends ParcelRecord {
    public static final Parcelable.Creator<TimestampedBlob> CREATOR = new MultiTypeCreator(25);
    public final long timestamp;
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;

    public TimestampedBlob(long timestamp, byte[] first, byte[] second, byte[] third) {
        this.timestamp = timestamp;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    Object[] fields() {
        // The timestamp boxes to a Long and the arrays compare by content through deepEquals, so
        // copies of the same bytes make equal records.
        return new Object[] {timestamp, first, second, third};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeLong(dest, 1, timestamp);
        SafeParcelWriter.writeByteArray(dest, 2, first);
        SafeParcelWriter.writeByteArray(dest, 3, second);
        SafeParcelWriter.writeByteArray(dest, 4, third);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
