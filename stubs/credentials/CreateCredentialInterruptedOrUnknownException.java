package credentials;

/** Stands in for the credential library's create exceptions: kind 0 interrupted, any other kind unknown. */
public class CreateCredentialInterruptedOrUnknownException extends CreateCredentialException {
    public CreateCredentialInterruptedOrUnknownException(String message, int kind) {
        super(kind == 0 ? "CREATE_INTERRUPTED" : "CREATE_UNKNOWN", message);
    }
}
