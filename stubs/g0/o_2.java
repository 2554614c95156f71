package g0;

/** Stands in for the credential library's get exceptions: kind 0 interrupted, any other kind unknown. */
public class o_2 extends n_2 {
    public o_2(String message, int kind) {
        super(kind == 0 ? "GET_INTERRUPTED" : "GET_UNKNOWN", message);
    }
}
