package eventstore;

/** Stand-in for the datatransport critical section: work run while the store is held. */
public interface CriticalSection {
    Object execute();
}
