/*
 * Bundles twelve nested parcelable records as fields 2 to 13 of one object, in constructor order,
 * without writing field 1. Each nested record writes its own header inside this one, so the outer
 * length covers all of them. fields() returns the twelve values in field order, nulls included.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Twelve nested objects (fields 2 to 13), any of them null.
 * Read back by MultiTypeCreator kind 16.
 */
public final class CompositeAuthResponse extends ParcelRecord {
    public static final Parcelable.Creator<CompositeAuthResponse> CREATOR = new MultiTypeCreator(16);
    public final SingleText singleText;
    public final BlobList blobList;
    public final FlagValue flag;
    public final AttestationRecord attestation;
    public final ChallengeRecord challenge;
    public final ExtensionRecord extension;
    public final EmptyMarker emptyMarker;
    public final ResidentKeyRecord residentKey;
    public final UserRecord user;
    public final RequestRecord request;
    public final TextValue textValue;
    public final SessionRecord session;

    /**
     * Arguments map to fields in order: singleText is field 2, and session, the twelfth argument,
     * is field 13.
     */
    public CompositeAuthResponse(SingleText singleText, BlobList blobList, FlagValue flag, AttestationRecord attestation, ChallengeRecord challenge, ExtensionRecord extension, EmptyMarker emptyMarker, ResidentKeyRecord residentKey, UserRecord user, RequestRecord request, TextValue textValue, SessionRecord session) {
        this.singleText = singleText;
        this.blobList = blobList;
        this.flag = flag;
        this.attestation = attestation;
        this.challenge = challenge;
        this.extension = extension;
        this.emptyMarker = emptyMarker;
        this.residentKey = residentKey;
        this.user = user;
        this.request = request;
        this.textValue = textValue;
        this.session = session;
    }

    @Override
    Object[] fields() {
        // Index i here is field i + 2; for example, emptyMarker is index 6 and field 8.
        return new Object[] {singleText, blobList, flag, attestation, challenge, extension, emptyMarker, residentKey, user, request, textValue, session};
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Numbering starts at 2, so field 1 is never written for this record.
        int start = SafeParcelWriter.beginObjectHeader(dest, 20293);
        // The caller's flags are passed down unchanged to every nested write.
        SafeParcelWriter.writeParcelable(dest, 2, singleText, flags);
        SafeParcelWriter.writeParcelable(dest, 3, blobList, flags);
        SafeParcelWriter.writeParcelable(dest, 4, flag, flags);
        SafeParcelWriter.writeParcelable(dest, 5, attestation, flags);
        SafeParcelWriter.writeParcelable(dest, 6, challenge, flags);
        SafeParcelWriter.writeParcelable(dest, 7, extension, flags);
        SafeParcelWriter.writeParcelable(dest, 8, emptyMarker, flags);
        SafeParcelWriter.writeParcelable(dest, 9, residentKey, flags);
        SafeParcelWriter.writeParcelable(dest, 10, user, flags);
        SafeParcelWriter.writeParcelable(dest, 11, request, flags);
        SafeParcelWriter.writeParcelable(dest, 12, textValue, flags);
        SafeParcelWriter.writeParcelable(dest, 13, session, flags);
        // Closes the outer object only after all twelve nested objects, so its recorded length
        // includes theirs.
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
