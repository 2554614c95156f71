package servicesapi;

/** Stands in for the services client's ApiException: a failure carrying the service's status. */
public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.code + ": " + status.text);
        this.status = status;
    }

    /** The service's status: its code and text. */
    public static final class Status {
        public final int code;
        public final String text;

        public Status(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }
}
