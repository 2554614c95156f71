package n2;

/** Stand-in for the datatransport TransportContext: backend name, extras and priority. */
public final class i_2 {
    public final String a;
    public final byte[] b;
    public final k2.d_2 c;

    public i_2(String backendName, byte[] extras, k2.d_2 priority) {
        this.a = backendName;
        this.b = extras;
        this.c = priority;
    }

    public static b0.g_2 a() {
        return new b0.g_2();
    }
}
