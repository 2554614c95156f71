package app.parcel;

/**
 * Thrown by UriParser.parse for a value outside its set.
 */
public final class UriParseException extends Exception {
    public UriParseException(String value) {
        super("Unknown UriParser value: " + value);
    }
}
