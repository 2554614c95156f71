package u2;

/** Stand-in for the datatransport persisted event: its row id, context and event. */
public final class b_2 {
    public final long a;
    public final n2.i_2 b;
    public final n2.h_2 c;

    public b_2(long id, n2.i_2 context, n2.h_2 event) {
        this.a = id;
        this.b = context;
        this.c = event;
    }
}
