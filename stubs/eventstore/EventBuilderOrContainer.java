package eventstore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for two library roles in one class: the datatransport event builder
 * (addMetadata, build) and the component container (get).
 */
public final class EventBuilderOrContainer {
    // The event's payload in the builder role; unused by the container.
    public final Object payload;
    // Metadata by name in the builder role, components by class in the container role.
    public final HashMap values;

    public EventBuilderOrContainer(Object payload, Map values) {
        this.payload = payload;
        this.values = new HashMap(values);
    }

    public Object get(Class type) {
        return values.get(type);
    }

    public EventBuilderOrContainer addMetadata(String name, String value) {
        values.put(name, value);
        return this;
    }

    public eventstore.Event build() {
        return new eventstore.Event((byte[]) payload, new HashMap(values));
    }
}
