package credentials;

import kotlin.jvm.internal.Ref;

/** Stands in for the credential library's task that hands a signal-state error to its callback. */
public final class SignalStateErrorTask implements Runnable {
    private final RequestCallback callback;
    private final Ref.ObjectRef error;

    /** kind names the library's lambda this replaces (3: the signal-state failure); it changes nothing here. */
    public SignalStateErrorTask(RequestCallback callback, Ref.ObjectRef error, int kind) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onError(error.element);
    }
}
