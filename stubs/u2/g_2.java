package u2;

/** Stand-in for the datatransport event metadata entry (name, value). */
public final class g_2 {
    public final String a;
    public final String b;

    public g_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
