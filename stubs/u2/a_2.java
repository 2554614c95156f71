package u2;

/** Stand-in for the datatransport event store configuration. */
public final class a_2 {
    /** The most events loaded in one batch. */
    public final int b;

    public a_2(int batchSize) {
        this.b = batchSize;
    }
}
