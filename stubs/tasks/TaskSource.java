package tasks;

/** Stand-in for the library task completion source. */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.finish(result, null);
    }

    public void setError(Exception error) {
        task.finish(null, error);
    }
}
