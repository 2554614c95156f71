package eventstore;

/** Stand-in for the datatransport event store interface. */
public interface EventStore {
    /** Adds count to the events dropped from source for reason. */
    void recordLogEventDropped(long count, DropReason reason, String source);
}
