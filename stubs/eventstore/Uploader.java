package eventstore;

/** Stand-in for the datatransport uploader; store and eventStore both hold its event store. */
public final class Uploader {
    public final Object store;
    public final EventStore eventStore;

    public Uploader(SQLiteEventStore store) {
        this.store = store;
        this.eventStore = store;
    }
}
