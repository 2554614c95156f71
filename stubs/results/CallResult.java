package results;

/** Stand-in for the Flutter engine's method result: the reply the Dart side sees. */
public interface CallResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
