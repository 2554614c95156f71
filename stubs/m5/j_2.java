package m5;

/** Stand-in for the messaging token request deduplicator: running requests by key in b. */
public final class j_2 {
    public final n.d_2<String, p4.h_2> b = new n.d_2<>();
}
