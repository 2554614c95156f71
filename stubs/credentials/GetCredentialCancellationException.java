package credentials;

/** Stands in for the credential library's get-cancelled exception. */
public class GetCredentialCancellationException extends GetCredentialException {
    public GetCredentialCancellationException(String message) {
        super("GET_CANCELED", message);
    }
}
