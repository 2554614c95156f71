/*
 * Guards arguments by throwing on null or empty input and otherwise handing back the same value. A
 * check can therefore wrap an assignment inline.
 */
package app.connection;

/** Argument checks: each throws on failure and returns the value it checked. */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static String checkNotEmpty(String value, Object message) {
        // A null string fails here with IllegalArgumentException, not NullPointerException.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
