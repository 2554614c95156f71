package androidx.lifecycle;

import app.melronix.DrawSyncExecutor;

import results.CallResult;

/**
 * Kind 2 runs a DrawSyncExecutor's pending action once. Kind 4 sends the error reply of a failed
 * session storage call.
 */
public final class UiThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 2) {
            DrawSyncExecutor executor = (DrawSyncExecutor) this.target;
            Runnable action = executor.pendingAction;
            if (action != null) {
                action.run();
                executor.pendingAction = null;
            }
            return;
        }
        ((CallResult) this.target).error("SESSION_STORAGE", "Session storage failed", null);
    }
}
