package g0;

/** Stands in for the credential library's no-credential exception. */
public class r_2 extends n_2 {
    public r_2(String message) {
        super("GET_NO_CREDENTIALS", message);
    }
}
