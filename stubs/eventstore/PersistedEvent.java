package eventstore;

/** Stand-in for the datatransport persisted event: its row id, context and event. */
public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final Event event;

    public PersistedEvent(long id, TransportContext context, Event event) {
        this.id = id;
        this.transportContext = context;
        this.event = event;
    }
}
