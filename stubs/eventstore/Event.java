package eventstore;

import java.util.Map;

/** Stand-in for the datatransport event: its payload and metadata. */
public final class Event {
    public final byte[] payload;
    public final Map<String, String> metadata;

    public Event(byte[] payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    /** A builder holding this event's payload and metadata. */
    public eventstore.EventBuilderOrContainer toBuilder() {
        return new eventstore.EventBuilderOrContainer(payload, metadata);
    }
}
