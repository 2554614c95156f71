/*
 * Listeners here run on the completing thread, where the library task posts them to the main
 * thread.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the library task: completes once with a result or an exception; listeners run on completion. */
public final class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<OnCompleteListener> completeListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    /**
     * Gives null before completion or on failure, where the library task throws.
     */
    public synchronized Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                completeListeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public Task addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    private void finish(Object result, Exception exception) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        for (OnCompleteListener listener : completeListeners) {
            listener.onComplete(this);
        }
        if (exception != null) {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(exception);
            }
        }
        completeListeners.clear();
        failureListeners.clear();
    }
}
