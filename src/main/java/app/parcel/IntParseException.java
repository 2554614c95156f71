package app.parcel;

/**
 * Thrown by IntParser.parse for a value outside its set.
 */
public final class IntParseException extends Exception {
    public IntParseException(int value) {
        super("Unknown IntParser value: " + value);
    }
}
