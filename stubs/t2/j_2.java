package t2;

/** Stand-in for the datatransport uploader; c and i both hold its event store. */
public final class j_2 {
    public final Object c;
    public final u2.c_2 i;

    public j_2(u2.h_2 store) {
        this.c = store;
        this.i = store;
    }
}
