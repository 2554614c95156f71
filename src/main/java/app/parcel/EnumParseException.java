package app.parcel;

/**
 * Thrown by EnumParser.parse for a value outside its set.
 */
public final class EnumParseException extends Exception {
    public EnumParseException(int value) {
        super("Unknown EnumParser value: " + value);
    }
}
