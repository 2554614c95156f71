package u2;

/** Stand-in for the datatransport store's function on a database. */
public interface f_2 {
    Object apply(Object input);
}
