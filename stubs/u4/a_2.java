package u4;

/** Stand-in for a registered component: its factory f. */
public final class a_2 {
    public final c_2 f;

    public a_2(c_2 factory) {
        this.f = factory;
    }
}
