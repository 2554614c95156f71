/*
 * Rebuilds one of many value types from an Android Parcel, choosing the type by the integer kind
 * given at construction, so one class serves as the CREATOR of several parcelables. Most kinds
 * read a SafeParcel object: the header gives an end position, a loop reads field headers and sends
 * each known field id to a SafeParcelReader call, unknown ids are skipped, the end is checked, and
 * the collected values go to a constructor. Kinds 4, 6, 8, 10, 12, 24 and 28 instead read one bare
 * string or int and hand it to a parser. newArray follows the same kind numbering.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;

import bytes.ByteArrayWrapper;

// One creator shared by several parcelable types; kind selects the type.
public final class MultiTypeCreator implements Parcelable.Creator {
    /**
     * Fixed at construction and read on every call to pick both the record layout in
     * createFromParcel and the array type in newArray; values 0 to 28 have their own branches, and
     * any other value, negative included, falls to the SingleText branch.
     */
    public final int kind;
    public MultiTypeCreator(int kind) {
        this.kind = kind;
    }
    
    /**
     * Reads one value starting at the parcel's current position and leaves the position just past
     * it, which matters when this creator decodes a nested field or a list element. A field absent
     * from the parcel keeps its default of null, 0 or false. A field id seen twice keeps the later
     * value, because each case simply reassigns.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                // validateObjectHeader reads the object header and returns the absolute position
                // where this object's fields end; the loop stops there rather than at the end of
                // the parcel, so any data after this object is left for the caller.
                int responseEnd = SafeParcelReader.validateObjectHeader(parcel);
                String responseFirst = null;
                String responseSecond = null;
                byte[] responseBytes = null;
                ByteArrayBundle responseBundle = null;
                BytesBundle5 responseBytesBundle = null;
                VersionInfo responseVersion = null;
                CompoundRequest responseRequest = null;
                String responseLast = null;
                // Fields may arrive in any order, because each one is recognised by its header and
                // not by where it sits.
                while (parcel.dataPosition() < responseEnd) {
                    int responseHeader = parcel.readInt();
                    // The (char) cast keeps only the low 16 bits of the header, which is the field
                    // id the switch compares against; the SafeParcelReader call in each case is
                    // given the full header so it can find the field's size. Every kind below uses
                    // the same pattern.
                    switch ((char) responseHeader) {
                        case 1:
                            responseFirst = SafeParcelReader.createString(parcel, responseHeader);
                            break;
                        case 2:
                            responseSecond = SafeParcelReader.createString(parcel, responseHeader);
                            break;
                        case 3:
                            responseBytes = SafeParcelReader.createByteArray(parcel, responseHeader);
                            break;
                        case 4:
                            // Nested objects are decoded in place by the named type's CREATOR,
                            // which consumes exactly that field's bytes before the loop reads the
                            // next header.
                            responseBundle = (ByteArrayBundle) SafeParcelReader.createParcelable(parcel, responseHeader, ByteArrayBundle.CREATOR);
                            break;
                        case 5:
                            responseBytesBundle = (BytesBundle5) SafeParcelReader.createParcelable(parcel, responseHeader, BytesBundle5.CREATOR);
                            break;
                        case 6:
                            responseVersion = (VersionInfo) SafeParcelReader.createParcelable(parcel, responseHeader, VersionInfo.CREATOR);
                            break;
                        case 7:
                            responseRequest = (CompoundRequest) SafeParcelReader.createParcelable(parcel, responseHeader, CompoundRequest.CREATOR);
                            break;
                        case 8:
                            responseLast = SafeParcelReader.createString(parcel, responseHeader);
                            break;
                        // Field 9 has no slot in the ResponseRecord constructor; reading it only
                        // moves the position past it so that the next header lines up.
                        case 9:
                            // Read and discarded.
                            SafeParcelReader.createString(parcel, responseHeader);
                            break;
                        default:
                            // An id not listed here is skipped by its encoded size, so an
                            // unexpected field is passed over instead of being misread as the next
                            // header.
                            SafeParcelReader.skipUnknownField(parcel, responseHeader);
                            break;
                    }
                }
                // ensureAtEnd fails if the position is anywhere other than the recorded end, for
                // example after a field whose size ran past the object.
                SafeParcelReader.ensureAtEnd(parcel, responseEnd);
                // Arguments follow field ids 1 through 8 in order; field 7 is a CompoundRequest,
                // the type that kind 15 builds.
                return new ResponseRecord(responseFirst, responseSecond, responseBytes, responseBundle, responseBytesBundle, responseVersion, responseRequest, responseLast);
            case 1:
                // Field ids here start at 2; an object with none of ids 2 to 4 still produces a
                // TransportSet with all three values null.
                int transportEnd = SafeParcelReader.validateObjectHeader(parcel);
                String transportText = null;
                byte[] transportBytes = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < transportEnd) {
                    int transportHeader = parcel.readInt();
                    switch ((char) transportHeader) {
                        case 2:
                            transportText = SafeParcelReader.createString(parcel, transportHeader);
                            break;
                        case 3:
                            transportBytes = SafeParcelReader.createByteArray(parcel, transportHeader);
                            break;
                        case 4:
                            // createTypedList decodes each element with the Transport creator from
                            // the Play services FIDO library.
                            transports = SafeParcelReader.createTypedList(parcel, transportHeader, Transport.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, transportHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, transportEnd);
                return new TransportSet(transportText, transportBytes, transports);
            case 2:
                // An object without field 3 gives IntegerEntry a null Integer, not zero.
                int integerEnd = SafeParcelReader.validateObjectHeader(parcel);
                String integerText = null;
                Integer integerValue = null;
                while (parcel.dataPosition() < integerEnd) {
                    int integerHeader = parcel.readInt();
                    switch ((char) integerHeader) {
                        case 2:
                            integerText = SafeParcelReader.createString(parcel, integerHeader);
                            break;
                        case 3:
                            // readIntegerObject gives null for a zero-size field, so IntegerEntry
                            // can tell a missing or null integer from 0, which the primitive
                            // readInt in other kinds cannot.
                            integerValue = SafeParcelReader.readIntegerObject(parcel, integerHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, integerHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, integerEnd);
                return new IntegerEntry(integerText, integerValue);
            case 3:
                // Three optional strings at ids 2, 3 and 4 map to the TripleString constructor in
                // id order.
                int tripleEnd = SafeParcelReader.validateObjectHeader(parcel);
                String tripleFirst = null;
                String tripleSecond = null;
                String tripleThird = null;
                while (parcel.dataPosition() < tripleEnd) {
                    int tripleHeader = parcel.readInt();
                    switch ((char) tripleHeader) {
                        case 2:
                            tripleFirst = SafeParcelReader.createString(parcel, tripleHeader);
                            break;
                        case 3:
                            tripleSecond = SafeParcelReader.createString(parcel, tripleHeader);
                            break;
                        case 4:
                            tripleThird = SafeParcelReader.createString(parcel, tripleHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, tripleHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, tripleEnd);
                return new TripleString(tripleFirst, tripleSecond, tripleThird);
            case 4:
                // Unlike the header-based kinds, this one reads a single plain string written
                // directly to the parcel, with no object header and no end check, and leaves its
                // meaning to the parser.
                String tokenText = parcel.readString();
                try {
                    return TokenDecoder.decode(tokenText);
                } catch (TokenDecodeException e) {
                    // The parser's checked exception is rethrown unchecked, because
                    // createFromParcel cannot declare it; the caller sees a RuntimeException whose
                    // cause is the parse failure.
                    throw new RuntimeException(e);
                }
            case 5:
                // The byte array comes first in the constructor, matching field id 2, followed by
                // the three strings at ids 3 to 5.
                int recordEnd = SafeParcelReader.validateObjectHeader(parcel);
                byte[] recordBytes = null;
                String recordFirst = null;
                String recordSecond = null;
                String recordThird = null;
                while (parcel.dataPosition() < recordEnd) {
                    int recordHeader = parcel.readInt();
                    switch ((char) recordHeader) {
                        case 2:
                            recordBytes = SafeParcelReader.createByteArray(parcel, recordHeader);
                            break;
                        case 3:
                            recordFirst = SafeParcelReader.createString(parcel, recordHeader);
                            break;
                        case 4:
                            recordSecond = SafeParcelReader.createString(parcel, recordHeader);
                            break;
                        case 5:
                            recordThird = SafeParcelReader.createString(parcel, recordHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, recordHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, recordEnd);
                return new ByteStringRecord(recordBytes, recordFirst, recordSecond, recordThird);
            case 6:
                String encodedText = parcel.readString();
                try {
                    // A null string is replaced by an empty one before parsing, so EncodedParser
                    // never receives null; kinds 4, 8, 10 and 12 pass a null string straight
                    // through to their parsers.
                    String s = encodedText == null ? "" : encodedText;
                    return EncodedParser.parse(s);
                } catch (EncodedParseException e) {
                    throw new RuntimeException(e);
                }
            case 7:
                // Field 1 is the only known id; this is the layout TextValue.writeToParcel
                // produces, and TextValue.CREATOR is this class with kind 7.
                int textEnd = SafeParcelReader.validateObjectHeader(parcel);
                String textValue = null;
                while (parcel.dataPosition() < textEnd) {
                    int textHeader = parcel.readInt();
                    switch ((char) textHeader) {
                        case 1:
                            textValue = SafeParcelReader.createString(parcel, textHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, textHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, textEnd);
                return new TextValue(textValue);
            case 8:
                String uriText = parcel.readString();
                try {
                    return UriParser.parse(uriText);
                } catch (UriParseException e) {
                    throw new RuntimeException(e);
                }
            case 9:
                // Two optional strings at ids 2 and 3; either one may be null in the resulting
                // PairOfStrings.
                int pairEnd = SafeParcelReader.validateObjectHeader(parcel);
                String pairFirst = null;
                String pairSecond = null;
                while (parcel.dataPosition() < pairEnd) {
                    int pairHeader = parcel.readInt();
                    switch ((char) pairHeader) {
                        case 2:
                            pairFirst = SafeParcelReader.createString(parcel, pairHeader);
                            break;
                        case 3:
                            pairSecond = SafeParcelReader.createString(parcel, pairHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, pairHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, pairEnd);
                return new PairOfStrings(pairFirst, pairSecond);
            case 10:
                String protocolText = parcel.readString();
                try {
                    return ProtocolParser.parse(protocolText);
                } catch (ProtocolParseException e) {
                    throw new RuntimeException(e);
                }
            case 11:
                // readBoolean expects a 4-byte field and treats any nonzero int as true; an object
                // with no field 1 yields false.
                int flagEnd = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < flagEnd) {
                    int flagHeader = parcel.readInt();
                    switch ((char) flagHeader) {
                        case 1:
                            flag = SafeParcelReader.readBoolean(parcel, flagHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, flagHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, flagEnd);
                // Kind 17 reads exactly the same layout but builds a Toggle, so the kind, not the
                // bytes, decides which of the two types results.
                return new FlagValue(flag);
            case 12:
                String modeText = parcel.readString();
                try {
                    return ModeParser.parse(modeText);
                } catch (ModeParseException e) {
                    throw new RuntimeException(e);
                }
            case 13:
                // A missing field 1 leaves the list null rather than empty.
                int itemListEnd = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList items = null;
                while (parcel.dataPosition() < itemListEnd) {
                    int itemListHeader = parcel.readInt();
                    switch ((char) itemListHeader) {
                        case 1:
                            // Each element is decoded by ShortPair.CREATOR, the type that kind 14
                            // builds.
                            items = SafeParcelReader.createTypedList(parcel, itemListHeader, ShortPair.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, itemListHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, itemListEnd);
                return new ItemList(items);
            case 14:
                // Field 1 is a full int, while fields 2 and 3 hold shorts stored as 4-byte ints;
                // all three default to 0.
                int shortPairEnd = SafeParcelReader.validateObjectHeader(parcel);
                int shortPairInt = 0;
                short shortPairFirst = 0;
                short shortPairSecond = 0;
                while (parcel.dataPosition() < shortPairEnd) {
                    int shortPairHeader = parcel.readInt();
                    switch ((char) shortPairHeader) {
                        case 1:
                            shortPairInt = SafeParcelReader.readInt(parcel, shortPairHeader);
                            break;
                        case 2:
                            // ensureFieldSize rejects the field unless its size is exactly 4, so
                            // the readInt below cannot run into the next field.
                            SafeParcelReader.ensureFieldSize(parcel, shortPairHeader, 4);
                            // The narrowing cast keeps the low 16 bits: a stored 65537 becomes 1
                            // and 40000 becomes -25536, with no error on overflow.
                            shortPairFirst = (short) parcel.readInt();
                            break;
                        case 3:
                            SafeParcelReader.ensureFieldSize(parcel, shortPairHeader, 4);
                            shortPairSecond = (short) parcel.readInt();
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, shortPairHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, shortPairEnd);
                return new ShortPair(shortPairInt, shortPairFirst, shortPairSecond);
            case 15:
                // Field ids 1 to 4 are nested objects and id 5 is a string; each absent one
                // reaches the CompoundRequest constructor as null.
                int requestEnd = SafeParcelReader.validateObjectHeader(parcel);
                ItemList requestItems = null;
                ByteKeyHolder requestKeyHolder = null;
                Toggle requestToggle = null;
                OptionalKeyHolder requestOptionalKey = null;
                String requestText = null;
                while (parcel.dataPosition() < requestEnd) {
                    int requestHeader = parcel.readInt();
                    switch ((char) requestHeader) {
                        case 1:
                            requestItems = (ItemList) SafeParcelReader.createParcelable(parcel, requestHeader, ItemList.CREATOR);
                            break;
                        case 2:
                            requestKeyHolder = (ByteKeyHolder) SafeParcelReader.createParcelable(parcel, requestHeader, ByteKeyHolder.CREATOR);
                            break;
                        case 3:
                            requestToggle = (Toggle) SafeParcelReader.createParcelable(parcel, requestHeader, Toggle.CREATOR);
                            break;
                        case 4:
                            requestOptionalKey = (OptionalKeyHolder) SafeParcelReader.createParcelable(parcel, requestHeader, OptionalKeyHolder.CREATOR);
                            break;
                        case 5:
                            requestText = SafeParcelReader.createString(parcel, requestHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, requestHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, requestEnd);
                return new CompoundRequest(requestItems, requestKeyHolder, requestToggle, requestOptionalKey, requestText);
            case 16:
                // Twelve optional nested parts sit at field ids 2 to 13. No id is required, so any
                // subset, even an empty one, produces a CompositeAuthResponse whose missing parts
                // are null.
                int compositeEnd = SafeParcelReader.validateObjectHeader(parcel);
                SingleText compositeSingleText = null;
                BlobList compositeBlobList = null;
                FlagValue compositeFlag = null;
                AttestationRecord compositeAttestation = null;
                ChallengeRecord compositeChallenge = null;
                ExtensionRecord compositeExtension = null;
                EmptyMarker compositeEmptyMarker = null;
                ResidentKeyRecord compositeResidentKey = null;
                UserRecord compositeUser = null;
                RequestRecord compositeRequest = null;
                TextValue compositeTextValue = null;
                SessionRecord compositeSession = null;
                while (parcel.dataPosition() < compositeEnd) {
                    int compositeHeader = parcel.readInt();
                    switch ((char) compositeHeader) {
                        case 2:
                            compositeSingleText = (SingleText) SafeParcelReader.createParcelable(parcel, compositeHeader, SingleText.CREATOR);
                            break;
                        case 3:
                            compositeBlobList = (BlobList) SafeParcelReader.createParcelable(parcel, compositeHeader, BlobList.CREATOR);
                            break;
                        case 4:
                            compositeFlag = (FlagValue) SafeParcelReader.createParcelable(parcel, compositeHeader, FlagValue.CREATOR);
                            break;
                        case 5:
                            compositeAttestation = (AttestationRecord) SafeParcelReader.createParcelable(parcel, compositeHeader, AttestationRecord.CREATOR);
                            break;
                        case 6:
                            compositeChallenge = (ChallengeRecord) SafeParcelReader.createParcelable(parcel, compositeHeader, ChallengeRecord.CREATOR);
                            break;
                        case 7:
                            compositeExtension = (ExtensionRecord) SafeParcelReader.createParcelable(parcel, compositeHeader, ExtensionRecord.CREATOR);
                            break;
                        case 8:
                            compositeEmptyMarker = (EmptyMarker) SafeParcelReader.createParcelable(parcel, compositeHeader, EmptyMarker.CREATOR);
                            break;
                        case 9:
                            compositeResidentKey = (ResidentKeyRecord) SafeParcelReader.createParcelable(parcel, compositeHeader, ResidentKeyRecord.CREATOR);
                            break;
                        case 10:
                            compositeUser = (UserRecord) SafeParcelReader.createParcelable(parcel, compositeHeader, UserRecord.CREATOR);
                            break;
                        case 11:
                            compositeRequest = (RequestRecord) SafeParcelReader.createParcelable(parcel, compositeHeader, RequestRecord.CREATOR);
                            break;
                        case 12:
                            // TextValue.CREATOR is this class with kind 7, so decoding this field
                            // re-enters createFromParcel on a separate instance for the nested
                            // object.
                            compositeTextValue = (TextValue) SafeParcelReader.createParcelable(parcel, compositeHeader, TextValue.CREATOR);
                            break;
                        case 13:
                            compositeSession = (SessionRecord) SafeParcelReader.createParcelable(parcel, compositeHeader, SessionRecord.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, compositeHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, compositeEnd);
                return new CompositeAuthResponse(compositeSingleText, compositeBlobList, compositeFlag, compositeAttestation, compositeChallenge, compositeExtension, compositeEmptyMarker, compositeResidentKey, compositeUser, compositeRequest, compositeTextValue, compositeSession);
            case 17:
                // Same wire layout as kind 11: one boolean at field 1, false when absent.
                int toggleEnd = SafeParcelReader.validateObjectHeader(parcel);
                boolean toggleValue = false;
                while (parcel.dataPosition() < toggleEnd) {
                    int toggleHeader = parcel.readInt();
                    switch ((char) toggleHeader) {
                        case 1:
                            toggleValue = SafeParcelReader.readBoolean(parcel, toggleHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, toggleHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, toggleEnd);
                return new Toggle(toggleValue);
            case 18:
                // Two optional byte arrays at ids 1 and 2 are each wrapped before construction.
                int keyHolderEnd = SafeParcelReader.validateObjectHeader(parcel);
                // w1 is never assigned, so it only supplies the null used when field 2 is absent.
                ByteArrayWrapper w1 = null;
                byte[] keyHolderFirst = null;
                byte[] keyHolderSecond = null;
                while (parcel.dataPosition() < keyHolderEnd) {
                    int keyHolderHeader = parcel.readInt();
                    switch ((char) keyHolderHeader) {
                        case 1:
                            keyHolderFirst = SafeParcelReader.createByteArray(parcel, keyHolderHeader);
                            break;
                        case 2:
                            keyHolderSecond = SafeParcelReader.createByteArray(parcel, keyHolderHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, keyHolderHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, keyHolderEnd);
                // Each present array is wrapped with its own full length; an absent field reaches
                // ByteKeyHolder as a null wrapper, directly for the first field and through w1 for
                // the second.
                return new ByteKeyHolder((keyHolderFirst == null) ? null : ByteArrayWrapper.wrap(keyHolderFirst, keyHolderFirst.length), (keyHolderSecond != null) ? ByteArrayWrapper.wrap(keyHolderSecond, keyHolderSecond.length) : w1);
            case 19:
                // As in kind 18, an absent field 2 leaves the wrapper null through w2, while an
                // absent field 1 leaves the flag false.
                int optionalKeyEnd = SafeParcelReader.validateObjectHeader(parcel);
                boolean optionalKeyFlag = false;
                ByteArrayWrapper w2 = null;
                byte[] optionalKeyBytes = null;
                while (parcel.dataPosition() < optionalKeyEnd) {
                    int optionalKeyHeader = parcel.readInt();
                    switch ((char) optionalKeyHeader) {
                        case 1:
                            optionalKeyFlag = SafeParcelReader.readBoolean(parcel, optionalKeyHeader);
                            break;
                        case 2:
                            optionalKeyBytes = SafeParcelReader.createByteArray(parcel, optionalKeyHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, optionalKeyHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, optionalKeyEnd);
                return new OptionalKeyHolder(optionalKeyFlag, (optionalKeyBytes != null) ? ByteArrayWrapper.wrap(optionalKeyBytes, optionalKeyBytes.length) : w2);
            case 20:
                // Five optional byte arrays at ids 2 to 6 map to the constructor in id order; each
                // absent one is null.
                int bytesBundleEnd = SafeParcelReader.validateObjectHeader(parcel);
                byte[] bytesBundleFirst = null;
                byte[] bytesBundleSecond = null;
                byte[] bytesBundleThird = null;
                byte[] bytesBundleFourth = null;
                byte[] bytesBundleFifth = null;
                while (parcel.dataPosition() < bytesBundleEnd) {
                    int bytesBundleHeader = parcel.readInt();
                    switch ((char) bytesBundleHeader) {
                        case 2:
                            bytesBundleFirst = SafeParcelReader.createByteArray(parcel, bytesBundleHeader);
                            break;
                        case 3:
                            bytesBundleSecond = SafeParcelReader.createByteArray(parcel, bytesBundleHeader);
                            break;
                        case 4:
                            bytesBundleThird = SafeParcelReader.createByteArray(parcel, bytesBundleHeader);
                            break;
                        case 5:
                            bytesBundleFourth = SafeParcelReader.createByteArray(parcel, bytesBundleHeader);
                            break;
                        case 6:
                            bytesBundleFifth = SafeParcelReader.createByteArray(parcel, bytesBundleHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, bytesBundleHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, bytesBundleEnd);
                return new BytesBundle5(bytesBundleFirst, bytesBundleSecond, bytesBundleThird, bytesBundleFourth, bytesBundleFifth);
            case 21:
                // Three byte arrays at ids 2 to 4 and a string array at id 5, all null when
                // absent.
                int arrayBundleEnd = SafeParcelReader.validateObjectHeader(parcel);
                byte[] arrayBundleFirst = null;
                byte[] arrayBundleSecond = null;
                byte[] arrayBundleThird = null;
                String[] arrayBundleStrings = null;
                while (parcel.dataPosition() < arrayBundleEnd) {
                    int arrayBundleHeader = parcel.readInt();
                    switch ((char) arrayBundleHeader) {
                        case 2:
                            arrayBundleFirst = SafeParcelReader.createByteArray(parcel, arrayBundleHeader);
                            break;
                        case 3:
                            arrayBundleSecond = SafeParcelReader.createByteArray(parcel, arrayBundleHeader);
                            break;
                        case 4:
                            arrayBundleThird = SafeParcelReader.createByteArray(parcel, arrayBundleHeader);
                            break;
                        case 5:
                            // This string array is read by hand: readSize gives the field's byte
                            // length, and the saved position marks where its data starts.
                            int arrayBundleSize = SafeParcelReader.readSize(parcel, arrayBundleHeader);
                            int arrayBundlePosition = parcel.dataPosition();
                            // A zero-size field stands for a null array rather than an empty one,
                            // and no array data is read.
                            if (arrayBundleSize == 0) {
                                arrayBundleStrings = null;
                                break;
                            } else {
                                arrayBundleStrings = parcel.createStringArray();
                                // Setting the position to start plus size finds the next header
                                // even if the array read consumed fewer bytes than the field
                                // declared; with a size of 24 at position 100, the loop resumes at
                                // 124.
                                parcel.setDataPosition(arrayBundlePosition + arrayBundleSize);
                                break;
                            }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, arrayBundleHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, arrayBundleEnd);
                return new ByteArrayBundle(arrayBundleFirst, arrayBundleSecond, arrayBundleThird, arrayBundleStrings);
            case 22:
                int versionEnd = SafeParcelReader.validateObjectHeader(parcel);
                String versionText = null;
                int versionFirst = 0;
                int versionSecond = 0;
                while (parcel.dataPosition() < versionEnd) {
                    int versionHeader = parcel.readInt();
                    switch ((char) versionHeader) {
                        case 2:
                            // On the wire the order is int, string, int, but the VersionInfo
                            // constructor takes both ints first and the string last; both ints
                            // default to 0 when absent.
                            versionFirst = SafeParcelReader.readInt(parcel, versionHeader);
                            break;
                        case 3:
                            versionText = SafeParcelReader.createString(parcel, versionHeader);
                            break;
                        case 4:
                            versionSecond = SafeParcelReader.readInt(parcel, versionHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, versionHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, versionEnd);
                return new VersionInfo(versionFirst, versionSecond, versionText);
            case 23:
                int flaggedEnd = SafeParcelReader.validateObjectHeader(parcel);
                String flaggedFirst = null;
                Boolean flaggedBoolean = null;
                String flaggedSecond = null;
                String flaggedThird = null;
                while (parcel.dataPosition() < flaggedEnd) {
                    int flaggedHeader = parcel.readInt();
                    switch ((char) flaggedHeader) {
                        case 2:
                            flaggedFirst = SafeParcelReader.createString(parcel, flaggedHeader);
                            break;
                        case 3:
                            // This field holds a nullable Boolean: a size of 0 means null;
                            // otherwise ensureSize demands exactly 4 bytes, and any nonzero int,
                            // such as 2, reads as true.
                            int flaggedSize = SafeParcelReader.readSize(parcel, flaggedHeader);
                            if (flaggedSize == 0) {
                                flaggedBoolean = null;
                                break;
                            } else {
                                SafeParcelReader.ensureSize(parcel, flaggedSize, 4);
                                flaggedBoolean = parcel.readInt() != 0;
                                break;
                            }
                        case 4:
                            flaggedSecond = SafeParcelReader.createString(parcel, flaggedHeader);
                            break;
                        case 5:
                            flaggedThird = SafeParcelReader.createString(parcel, flaggedHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, flaggedHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, flaggedEnd);
                return new FlaggedString(flaggedFirst, flaggedBoolean, flaggedSecond, flaggedThird);
            case 24:
                // Like kind 28, this kind reads one bare int with no header and lets a parser turn
                // it into the result.
                int intValue = parcel.readInt();
                try {
                    return IntParser.parse(intValue);
                } catch (IntParseException e) {
                    throw new RuntimeException(e);
                }
            case 25:
                // The long at field 1 and three byte arrays at ids 2 to 4 go to TimestampedBlob in
                // id order.
                int blobEnd = SafeParcelReader.validateObjectHeader(parcel);
                long blobTimestamp = 0;
                byte[] blobFirst = null;
                byte[] blobSecond = null;
                byte[] blobThird = null;
                while (parcel.dataPosition() < blobEnd) {
                    int blobHeader = parcel.readInt();
                    switch ((char) blobHeader) {
                        case 1:
                            // readLong expects an 8-byte field; an absent field 1 leaves the
                            // timestamp at 0.
                            blobTimestamp = SafeParcelReader.readLong(parcel, blobHeader);
                            break;
                        case 2:
                            blobFirst = SafeParcelReader.createByteArray(parcel, blobHeader);
                            break;
                        case 3:
                            blobSecond = SafeParcelReader.createByteArray(parcel, blobHeader);
                            break;
                        case 4:
                            blobThird = SafeParcelReader.createByteArray(parcel, blobHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, blobHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, blobEnd);
                return new TimestampedBlob(blobTimestamp, blobFirst, blobSecond, blobThird);
            case 26:
                int blobListEnd = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList blobs = null;
                while (parcel.dataPosition() < blobListEnd) {
                    int blobListHeader = parcel.readInt();
                    switch ((char) blobListHeader) {
                        case 1:
                            // Elements are decoded by TimestampedBlob.CREATOR, the type that kind
                            // 25 builds; an absent field leaves the list null.
                            blobs = SafeParcelReader.createTypedList(parcel, blobListHeader, TimestampedBlob.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, blobListHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, blobListEnd);
                return new BlobList(blobs);
            case 27:
                int markerEnd = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < markerEnd) {
                    int markerHeader = parcel.readInt();
                    switch ((char) markerHeader) {
                        case 1:
                            // Field 1 is read only to move past it, and its value is dropped;
                            // EmptyMarker carries no state, so every well-formed input yields an
                            // equivalent object.
                            SafeParcelReader.readBoolean(parcel, markerHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, markerHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, markerEnd);
                return new EmptyMarker();
            case 28:
                int enumValue = parcel.readInt();
                try {
                    return EnumParser.parse(enumValue);
                } catch (EnumParseException e) {
                    // Unlike the other parser kinds, a failure here surfaces as
                    // IllegalArgumentException instead of RuntimeException, so a caller catching
                    // one will not catch the other.
                    throw new IllegalArgumentException(e);
                }
            default:
                // Any kind not matched above reads a one-string object with the string at field id
                // 2.
                int singleEnd = SafeParcelReader.validateObjectHeader(parcel);
                String singleValue = null;
                while (parcel.dataPosition() < singleEnd) {
                    int singleHeader = parcel.readInt();
                    switch ((char) singleHeader) {
                        case 2:
                            singleValue = SafeParcelReader.createString(parcel, singleHeader);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, singleHeader);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, singleEnd);
                return new SingleText(singleValue);
        }
    }

    /**
     * The array type is chosen by the same kind numbers as createFromParcel, and any unlisted kind
     * gives SingleText arrays; size goes straight to the allocation, so a negative size throws
     * NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ResponseRecord[size];
            case 1:
                return new TransportSet[size];
            case 2:
                return new IntegerEntry[size];
            case 3:
                return new TripleString[size];
            case 4:
                return new TokenDecoder[size];
            case 5:
                return new ByteStringRecord[size];
            case 6:
                return new EncodedParser[size];
            case 7:
                return new TextValue[size];
            case 8:
                return new UriParser[size];
            case 9:
                return new PairOfStrings[size];
            case 10:
                return new ProtocolParser[size];
            case 11:
                return new FlagValue[size];
            case 12:
                return new ModeParser[size];
            case 13:
                return new ItemList[size];
            case 14:
                return new ShortPair[size];
            case 15:
                return new CompoundRequest[size];
            case 16:
                return new CompositeAuthResponse[size];
            case 17:
                return new Toggle[size];
            case 18:
                return new ByteKeyHolder[size];
            case 19:
                return new OptionalKeyHolder[size];
            case 20:
                return new BytesBundle5[size];
            case 21:
                return new ByteArrayBundle[size];
            case 22:
                return new VersionInfo[size];
            case 23:
                return new FlaggedString[size];
            case 24:
                return new IntParser[size];
            case 25:
                return new TimestampedBlob[size];
            case 26:
                return new BlobList[size];
            case 27:
                return new EmptyMarker[size];
            case 28:
                return new EnumParser[size];
            default:
                return new SingleText[size];
        }
    }
}
