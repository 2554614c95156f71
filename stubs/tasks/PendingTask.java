package tasks;

/** Stand-in for the library task a task source completes once, with a result or an error. */
public final class PendingTask {
    private boolean complete;
    private Object result;
    private Exception error;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getError() {
        return error;
    }

    synchronized void finish(Object result, Exception error) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.error = error;
        notifyAll();
    }

    /** Blocks until the task is complete. */
    public synchronized void waitForCompletion() throws InterruptedException {
        while (!complete) {
            wait();
        }
    }
}
