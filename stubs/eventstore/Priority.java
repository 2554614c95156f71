package eventstore;

/** Stand-in for the datatransport event priority. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
