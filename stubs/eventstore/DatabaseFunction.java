package eventstore;

/** Stand-in for the datatransport store's function on a database. */
public interface DatabaseFunction {
    Object apply(Object input);
}
