package j3;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for two library roles under one shortened name: the datatransport event builder
 * (g, i) and the component container (a).
 */
public final class c_2 {
    // The event's payload in the builder role; unused by the container.
    public final Object payload;
    // Metadata by name in the builder role, components by class in the container role.
    public final HashMap values;

    public c_2(Object payload, Map values) {
        this.payload = payload;
        this.values = new HashMap(values);
    }

    public Object a(Class type) {
        return values.get(type);
    }

    public c_2 g(String name, String value) {
        values.put(name, value);
        return this;
    }

    public n2.h_2 i() {
        return new n2.h_2((byte[]) payload, new HashMap(values));
    }
}
