package app.parcel;

/**
 * Thrown by TokenDecoder.decode for a value outside its set.
 */
public final class TokenDecodeException extends Exception {
    public TokenDecodeException(String value) {
        super("Unknown TokenDecoder value: " + value);
    }
}
