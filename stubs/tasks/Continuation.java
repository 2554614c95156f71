package tasks;

/** Stand-in for a task continuation: runs on the finished task and returns the next result. */
public interface Continuation {
    Object then(Task task);
}
