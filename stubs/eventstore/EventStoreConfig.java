package eventstore;

/** Stand-in for the datatransport event store configuration. */
public final class EventStoreConfig {
    /** The most events loaded in one batch. */
    public final int loadBatchSize;

    public EventStoreConfig(int batchSize) {
        this.loadBatchSize = batchSize;
    }
}
