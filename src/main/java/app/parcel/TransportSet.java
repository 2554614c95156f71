/*
 * Groups a text, a byte array and a list of FIDO transports as a safe-parcel record in fields 2 to
 * 4. The shared creator decodes it, and ParcelRecord compares records through fields.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fido.common.Transport;

/**
 * A text, raw bytes and the transports they can be reached over (fields 2 to 4).
 * Read back by MultiTypeCreator kind 1.
 */
public final class TransportSet extends ParcelRecord {
    public static final Parcelable.Creator<TransportSet> CREATOR = new MultiTypeCreator(1);
    public final String text;
    public final byte[] bytes;
    public final List<Transport> transports;

    public TransportSet(String text, byte[] bytes, List<Transport> transports) {
        this.text = text;
        this.bytes = bytes;
        this.transports = transports;
    }

    @Override
    Object[] fields() {
        // deepEquals compares the bytes by content and the list with List.equals, so the
        // transports must match in the same order.
        return new Object[] {text, bytes, transports};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, text);
        SafeParcelWriter.writeByteArray(dest, 3, bytes);
        SafeParcelWriter.writeTypedList(dest, 4, transports);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
