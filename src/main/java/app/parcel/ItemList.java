/*
 * Parcels a list of ShortPair records as one typed list in field 1 inside an object header;
 * fields() exposes that same list as the only value.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A list of ShortPair items (field 1).
 * Read back by MultiTypeCreator kind 13.
 */
public final class ItemList extends ParcelRecord {
    public static final Parcelable.Creator<ItemList> CREATOR = new MultiTypeCreator(13);
    public final List<ShortPair> items;

    public ItemList(List<ShortPair> items) {
        this.items = items;
    }

    @Override
    Object[] fields() {
        return new Object[] {items};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // writeTypedList writes each element's own fields in list order, so element order survives
        // the round trip.
        SafeParcelWriter.writeTypedList(dest, 1, items);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
