package k2;

/** Stand-in for the datatransport event priority. */
public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
