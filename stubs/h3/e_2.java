package h3;

/** Stands in for the services client's ApiException: a failure carrying the service's status. */
public class e_2 extends Exception {
    public final Status i;

    public e_2(Status status) {
        super(status.i + ": " + status.text);
        this.i = status;
    }

    /** The service's status: code i and its text. */
    public static final class Status {
        public final int i;
        public final String text;

        public Status(int code, String text) {
            this.i = code;
            this.text = text;
        }
    }
}
