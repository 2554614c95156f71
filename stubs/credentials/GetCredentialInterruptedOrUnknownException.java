package credentials;

/** Stands in for the credential library's get exceptions: kind 0 interrupted, any other kind unknown. */
public class GetCredentialInterruptedOrUnknownException extends GetCredentialException {
    public GetCredentialInterruptedOrUnknownException(String message, int kind) {
        super(kind == 0 ? "GET_INTERRUPTED" : "GET_UNKNOWN", message);
    }
}
