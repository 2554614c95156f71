package credentials;

/** Stands in for the credential library's get-credential exception: base of the get errors, with a type. */
public abstract class GetCredentialException extends Exception {
    public final String type;

    protected GetCredentialException(String type, String message) {
        super(message);
        this.type = type;
    }
}
