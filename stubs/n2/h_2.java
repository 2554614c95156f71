package n2;

import java.util.Map;

/** Stand-in for the datatransport event: its payload and metadata. */
public final class h_2 {
    public final byte[] a;
    public final Map<String, String> b;

    public h_2(byte[] payload, Map<String, String> metadata) {
        this.a = payload;
        this.b = metadata;
    }

    /** A builder holding this event's payload and metadata. */
    public j3.c_2 c() {
        return new j3.c_2(a, b);
    }
}
