package credentials;

/** Stands in for the credential library's create-cancelled exception. */
public class CreateCredentialCancellationException extends CreateCredentialException {
    public CreateCredentialCancellationException(String message) {
        super("CREATE_CANCELED", message);
    }
}
