package p4;

/** Stand-in for a task completion listener. */
public interface c_2 {
    void e(h_2 task);
}
