package g0;

/** Stands in for the credential library's get-credential exception: base of the get errors, with a type. */
public abstract class n_2 extends Exception {
    public final String type;

    protected n_2(String type, String message) {
        super(message);
        this.type = type;
    }
}
