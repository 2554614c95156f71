package async;

/** Stands in for a one-shot completion: finished once with a value, later finishes are ignored. */
public final class Completion {
    private boolean done;
    private Object value;

    public synchronized void finish(Object value) {
        if (!done) {
            done = true;
            this.value = value;
        }
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized Object value() {
        return value;
    }
}
