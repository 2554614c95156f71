package app.parcel;

/**
 * Thrown by ModeParser.parse for a value outside its set.
 */
public final class ModeParseException extends Exception {
    public ModeParseException(String value) {
        super("Unknown ModeParser value: " + value);
    }
}
