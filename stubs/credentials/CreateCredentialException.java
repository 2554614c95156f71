package credentials;

/** Stands in for the credential library's create-credential exception: base of the create errors, with a type. */
public abstract class CreateCredentialException extends Exception {
    public final String type;

    protected CreateCredentialException(String type, String message) {
        super(message);
        this.type = type;
    }
}
