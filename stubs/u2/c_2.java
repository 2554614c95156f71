package u2;

/** Stand-in for the datatransport event store interface. */
public interface c_2 {
    /** Adds count to the events dropped from source for reason. */
    void e(long count, q2.c_2 reason, String source);
}
