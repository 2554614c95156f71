package p4;

/** Stand-in for a task continuation: runs on the finished task and returns the next result. */
public interface a_2 {
    Object c(h_2 task);
}
