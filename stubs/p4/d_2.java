package p4;

/** Stand-in for a task failure listener. */
public interface d_2 {
    void i(Exception exception);
}
