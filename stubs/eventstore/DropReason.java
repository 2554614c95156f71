package eventstore;

/** Stand-in for the datatransport reason an event was dropped; stored by its ordinal. */
public enum DropReason {
    REASON_UNKNOWN,
    INVALID_PAYLOD
}
