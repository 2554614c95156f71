package credentials;

/** Stands in for the credential library's signal-state exception: a type string and a message. */
public class SignalCredentialStateException extends Exception {
    public final String type;

    public SignalCredentialStateException(String type, String message) {
        super(message);
        this.type = type;
    }
}
