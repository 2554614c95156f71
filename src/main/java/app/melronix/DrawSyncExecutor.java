/*
 * An Executor that defers each submitted action to the activity's next frame draw and runs it
 * inside the draw listener. execute stores the action, then either requests a redraw, when the
 * listener is attached, or posts a UiThreadTask on the next animation frame. After running an
 * action, onDraw checks the activity's drawCompletion flag under its lock. When that flag is set,
 * or when nothing is pending past the deadline, the executor posts itself so run() removes the
 * listener.
 */
package app.melronix;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.concurrent.Executor;

public final class DrawSyncExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    /**
     * Holds a single slot, so a second execute before the next draw replaces the earlier action.
     */
    public Runnable pendingAction;
    public final SignInHubActivity activity;
    // After this time the draw listener is removed once nothing is pending
    public final long deadline;
    /**
     * Guards against adding the draw listener twice, and is reset before removal is scheduled.
     */
    public boolean attached;

    public DrawSyncExecutor(SignInHubActivity melroNixActivity) {
        this.activity = melroNixActivity;
        // Uses the uptime clock, so the deadline falls 10000 ms after construction and is
        // unaffected by changes to the wall clock.
        this.deadline = SystemClock.uptimeMillis() + 10000;
        this.attached = false;
    }

    public final void attachTo(View view) {
        if (this.attached) {
            return;
        }
        this.attached = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pendingAction = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        if (this.attached) {
            // invalidate must run on the main thread, while postInvalidate may be called from any
            // thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new androidx.lifecycle.UiThreadTask(2, this));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
            this.pendingAction = null;
            DrawCompletionState drawState = this.activity.drawCompletion;
            boolean completed;
            synchronized (drawState.lock) {
                completed = drawState.completed;
            }
            if (completed) {
                this.attached = false;
                // ViewTreeObserver does not allow an OnDrawListener to be removed during onDraw
                // dispatch, so removal is posted and done later in run().
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.deadline) {
            this.attached = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
