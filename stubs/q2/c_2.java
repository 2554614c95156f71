package q2;

/** Stand-in for the datatransport reason an event was dropped; stored by its ordinal. */
public enum c_2 {
    REASON_UNKNOWN,
    INVALID_PAYLOD
}
