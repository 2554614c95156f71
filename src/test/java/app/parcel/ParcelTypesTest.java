/*
 * Checks the app's Parcelable types against the SafeParcel layout under Robolectric. Every sample,
 * filled or full of nulls, must read back equal through its own CREATOR. A reader must skip field
 * ids it does not know and narrow int values into short fields. An object whose header claims less
 * room than its fields use, or whose parcel is cut short, must raise ParseException. Unknown names
 * given to the enum-like parsers must throw their own exceptions, which the creators wrap.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fido.common.Transport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bytes.ByteArrayWrapper;

@RunWith(RobolectricTestRunner.class)
public class ParcelTypesTest {
    /**
     * Rewinds to position 0 because the creator reads from the current position, which after
     * writing sits at the end of the data.
     */
    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void everyKindReadsBackWhatItsTypeWrote() throws Exception {
        byte[] b = {1, 2, 3};
        // The first argument, 70000, lies beyond the short range, so the round trip only matches
        // if that field is kept whole.
        ShortPair pair = new ShortPair(70000, (short) -1, (short) 300);
        ByteArrayWrapper key = ByteArrayWrapper.wrap(b, 2);
        CompoundRequest request = new CompoundRequest(new ItemList(List.of(pair, pair)), new ByteKeyHolder(key, null),
                new Toggle(true), new OptionalKeyHolder(true, key), "req");
        Parcelable[] samples = {
            new ResponseRecord("a", null, b, new ByteArrayBundle(b, null, b, new String[] {"x", null, "y"}),
                    new BytesBundle5(b, b, null, b, new byte[0]), new VersionInfo(3, 7, "v"), request, "z"),
            new ResponseRecord(null, null, null, null, null, null, null, null),
            new TransportSet("t", b, List.of(Transport.USB, Transport.HYBRID)), new TransportSet(null, null, null),
            new IntegerEntry("i", null), new IntegerEntry("i", 0), new TripleString("1", "", "3"),
            new ByteStringRecord(b, "1", null, "3"), new PairOfStrings("p", "q"), new FlagValue(true),
            new ItemList(null), new OptionalKeyHolder(false, null),
            new CompositeAuthResponse(new SingleText("s"), new BlobList(List.of(new TimestampedBlob(1L << 40, b, null, b))),
                    new FlagValue(false), new AttestationRecord(b), new ChallengeRecord(null), new ExtensionRecord(b),
                    new EmptyMarker(), new ResidentKeyRecord(b), new UserRecord(b), new RequestRecord(b), new TextValue(null),
                    new SessionRecord(b)),
            new CompositeAuthResponse(null, null, null, null, null, null, null, null, null, null, null, null),
            new FlaggedString("f", null, "g", null), new FlaggedString(null, true, null, "h"),
            TokenDecoder.NOT_SUPPORTED, EncodedParser.DIRECT, UriParser.HTTPS, ProtocolParser.V2, ModeParser.DISCOURAGED,
            IntParser.RS256, EnumParser.CROSS_PLATFORM,
        };
        // CREATOR is looked up by reflection, so a type without a public static CREATOR fails
        // here. Equality rests on each type's equals, and the simple name labels the failing
        // sample.
        for (Parcelable sample : samples) {
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) sample.getClass().getField("CREATOR").get(null);
            assertEquals(sample.getClass().getSimpleName(), sample, creator.createFromParcel(written(sample)));
        }
    }

    @Test
    public void unknownFieldsAreSkippedAndShortFieldsNarrowed() {
        Parcel parcel = Parcel.obtain();
        // The fields are written out of order and include ids 9 and 7, which ShortPair does not
        // read and must skip.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 9, "unknown");
        // Narrowing into a short keeps the low 16 bits: 70000 - 65536 = 4464, and 65535 becomes
        // -1. Field 1 is never written, so it stays 0.
        SafeParcelWriter.writeInt(parcel, 2, 70000);
        SafeParcelWriter.writeLong(parcel, 7, 5L);
        SafeParcelWriter.writeInt(parcel, 3, 65535);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        assertEquals(new ShortPair(0, (short) 4464, (short) -1), ShortPair.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void anObjectOverrunningItsEndIsRejected() {
        Parcel field = Parcel.obtain();
        field.writeInt(20293 | 4 << 16); // a 4-byte object holding an 8-byte boolean field
        SafeParcelWriter.writeBoolean(field, 1, true);
        field.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> Toggle.CREATOR.createFromParcel(field));

        Parcel object = written(new PairOfStrings("p", "q"));
        // Dropping the last 4 bytes leaves the header's stated size reaching past the end of the
        // data.
        object.setDataSize(object.dataSize() - 4);
        assertThrows(SafeParcelReader.ParseException.class, () -> PairOfStrings.CREATOR.createFromParcel(object));
    }

    @Test
    public void unknownParseValuesThrow() {
        assertThrows(ModeParseException.class, () -> ModeParser.parse("sometimes"));
        Parcel parcel = Parcel.obtain();
        // All three creators below read from this one parcel in turn, each starting where the
        // previous read left the position.
        parcel.writeString(null);
        parcel.writeString("gopher");
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        // The thrown type only has to be a RuntimeException (an IllegalArgumentException for
        // EnumParser); the check is that its cause is the parser's own exception.
        assertTrue(assertThrows(RuntimeException.class, () -> EncodedParser.CREATOR.createFromParcel(parcel)).getCause()
                instanceof EncodedParseException);
        assertTrue(assertThrows(RuntimeException.class, () -> UriParser.CREATOR.createFromParcel(parcel)).getCause()
                instanceof UriParseException);
        assertTrue(assertThrows(IllegalArgumentException.class, () -> EnumParser.CREATOR.createFromParcel(parcel)).getCause()
                instanceof EnumParseException);
    }
}
