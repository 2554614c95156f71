package tasks;

/** Stand-in for a task completion listener. */
public interface OnCompleteListener {
    void onComplete(Task task);
}
