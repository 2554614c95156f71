package g0;

/** Stands in for the credential library's create-credential exception: base of the create errors, with a type. */
public abstract class g_2 extends Exception {
    public final String type;

    protected g_2(String type, String message) {
        super(message);
        this.type = type;
    }
}
