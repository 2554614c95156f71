package g0;

/** Stands in for the credential library's get-cancelled exception. */
public class l_2 extends n_2 {
    public l_2(String message) {
        super("GET_CANCELED", message);
    }
}
