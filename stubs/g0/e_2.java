package g0;

/** Stands in for the credential library's create-cancelled exception. */
public class e_2 extends g_2 {
    public e_2(String message) {
        super("CREATE_CANCELED", message);
    }
}
