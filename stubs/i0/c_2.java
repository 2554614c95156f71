package i0;

/** Stands in for the credential library's signal-state exception: a type string and a message. */
public class c_2 extends Exception {
    public final String type;

    public c_2(String type, String message) {
        super(message);
        this.type = type;
    }
}
