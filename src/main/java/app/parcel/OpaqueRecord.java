/*
 * Base for records whose content is kept as one byte array in field 1. read walks a parcelled
 * object field by field and keeps only the bytes of field 1, skipping all others. writeToParcel
 * writes that array back as field 1, so the bytes pass through without being interpreted.
 */
package app.parcel;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A nested record whose fields nothing here reads: its content travels as one byte array in
 * field 1, and unknown fields are skipped.
 */
abstract class OpaqueRecord extends ParcelRecord {
    public final byte[] data;

    OpaqueRecord(byte[] data) {
        this.data = data;
    }

    /**
     * Returns null when the object has no field 1; if field 1 appears twice, the later bytes
     * replace the earlier ones.
     */
    static byte[] read(Parcel parcel) {
        // Reads the object header and returns the position where this object ends, which bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] data = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which carry the field number; for a
            // header of 0x00080001 it gives 1.
            if ((char) header == 1) {
                data = SafeParcelReader.createByteArray(parcel, header);
            } else {
                // Skipping advances past the unknown field's data, so the loop keeps moving toward
                // end.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at end, so a field that overruns the object is
        // reported rather than ignored.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return data;
    }

    @Override
    Object[] fields() {
        return new Object[] {data};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeByteArray(dest, 1, data);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
