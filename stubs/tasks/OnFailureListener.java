package tasks;

/** Stand-in for a task failure listener. */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
