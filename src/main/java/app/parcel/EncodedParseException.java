package app.parcel;

/**
 * Thrown by EncodedParser.parse for a value outside its set.
 */
public final class EncodedParseException extends Exception {
    public EncodedParseException(String value) {
        super("Unknown EncodedParser value: " + value);
    }
}
