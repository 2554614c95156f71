package messaging;

/** Stand-in for the messaging token request deduplicator: the running requests by key. */
public final class RequestDeduplicator {
    public final collection.ArrayMap<String, tasks.Task> running = new collection.ArrayMap<>();
}
