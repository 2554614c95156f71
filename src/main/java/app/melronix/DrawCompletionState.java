package app.melronix;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/** Whether the activity has reported itself fully drawn, and the way to report it on the next frame. */
public final class DrawCompletionState {
    public final Object lock = new Object();
    public boolean completed;
    private final Executor executor;
    private final Function0<Object> onFullyDrawn;

    public DrawCompletionState(Executor executor, Function0<Object> onFullyDrawn) {
        this.executor = executor;
        this.onFullyDrawn = onFullyDrawn;
    }

    public final void report() {
        synchronized (lock) {
            if (completed) {
                return;
            }
        }
        executor.execute(onFullyDrawn::invoke);
    }
}
