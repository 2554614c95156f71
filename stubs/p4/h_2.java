package p4;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the library task: completes once with a result or an exception; listeners run on completion. */
public final class h_2 {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<c_2> completeListeners = new ArrayList<>();
    private final List<d_2> failureListeners = new ArrayList<>();

    public synchronized Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    public h_2 addOnCompleteListener(c_2 listener) {
        synchronized (this) {
            if (!complete) {
                completeListeners.add(listener);
                return this;
            }
        }
        listener.e(this);
        return this;
    }

    public h_2 addOnFailureListener(d_2 listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            listener.i(exception);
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
        for (c_2 listener : completeListeners) {
            listener.e(this);
        }
        if (exception != null) {
            for (d_2 listener : failureListeners) {
                listener.i(exception);
            }
        }
        completeListeners.clear();
        failureListeners.clear();
    }
}
