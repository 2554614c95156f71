package resources;

import values.ResponseValue;

/** Stand-in for a loaded resource: a response value carrying data. */
public final class Resource implements ResponseValue {
    public final Object data;

    public Resource(Object data) {
        this.data = data;
    }
}
