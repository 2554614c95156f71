package v2;

/** Stand-in for the datatransport critical section: work run while the store is held. */
public interface b_2 {
    Object b();
}
