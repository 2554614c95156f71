package app.parcel;

/**
 * Thrown by ProtocolParser.parse for a value outside its set.
 */
public final class ProtocolParseException extends Exception {
    public ProtocolParseException(String value) {
        super("Unknown ProtocolParser value: " + value);
    }
}
