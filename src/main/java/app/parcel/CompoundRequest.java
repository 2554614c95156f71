/*
 * Parcels a request of four nested records and one string as fields 1 to 5 of one object. The
 * nested records are written in constructor order, each inside its own header within this object,
 * and the text comes last as a plain string field.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A request of four nested objects and a text (fields 1 to 5).
 * Read back by MultiTypeCreator kind 15.
 */
public final class CompoundRequest extends ParcelRecord {
    public static final Parcelable.Creator<CompoundRequest> CREATOR = new MultiTypeCreator(15);
    public final ItemList items;
    public final ByteKeyHolder keyHolder;
    public final Toggle toggle;
    public final OptionalKeyHolder optionalKey;
    public final String text;

    /**
     * Argument order is field order: items is field 1, keyHolder 2, toggle 3, optionalKey 4 and
     * text 5.
     */
    public CompoundRequest(ItemList items, ByteKeyHolder keyHolder, Toggle toggle, OptionalKeyHolder optionalKey, String text) {
        this.items = items;
        this.keyHolder = keyHolder;
        this.toggle = toggle;
        this.optionalKey = optionalKey;
        this.text = text;
    }

    @Override
    Object[] fields() {
        // Lists the five values in field order, so index i is field i + 1.
        return new Object[] {items, keyHolder, toggle, optionalKey, text};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Opens the outer header; the nested records and the text must all be written before
        // finishObjectHeader closes it.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // Nested records receive the same flags this call was given.
        SafeParcelWriter.writeParcelable(dest, 1, items, flags);
        SafeParcelWriter.writeParcelable(dest, 2, keyHolder, flags);
        SafeParcelWriter.writeParcelable(dest, 3, toggle, flags);
        SafeParcelWriter.writeParcelable(dest, 4, optionalKey, flags);
        // text is written as a string field, not a nested object, so it carries no header of its
        // own.
        SafeParcelWriter.writeString(dest, 5, text);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
