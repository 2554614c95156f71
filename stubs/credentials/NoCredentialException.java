package credentials;

/** Stands in for the credential library's no-credential exception. */
public class NoCredentialException extends GetCredentialException {
    public NoCredentialException(String message) {
        super("GET_NO_CREDENTIALS", message);
    }
}
