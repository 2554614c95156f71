package g0;

/** Stands in for the credential library's create exceptions: kind 0 interrupted, any other kind unknown. */
public class h_2 extends g_2 {
    public h_2(String message, int kind) {
        super(kind == 0 ? "CREATE_INTERRUPTED" : "CREATE_UNKNOWN", message);
    }
}
