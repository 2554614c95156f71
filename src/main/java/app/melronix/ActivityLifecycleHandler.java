/*
 * Observes the sign-in hub activity's lifecycle and does one of three jobs, picked by the variant
 * fixed at construction. Variant 0 cancels pending input events on the decor view when the
 * activity stops. Variant 1 tears down on destroy: it clears the helper's context, clears the view
 * model store, and detaches the activity's DrawSyncExecutor. Any other variant makes sure the
 * activity has a ViewModelStore on the first event it sees, then unregisters itself.
 */
package app.melronix;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class ActivityLifecycleHandler implements androidx.lifecycle.LifecycleEventObserver {
    public final int variant;
    public final SignInHubActivity activity;

    public ActivityLifecycleHandler(SignInHubActivity melroNixActivity, int variant) {
        this.variant = variant;
        this.activity = melroNixActivity;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        switch (this.variant) {
            case 0:
                if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    Window window = this.activity.getWindow();
                    View decorView;
                    if (window != null) {
                        // peekDecorView returns null when no decor view has been created yet, so
                        // stopping never forces one into existence.
                        decorView = window.peekDecorView();
                    } else {
                        decorView = null;
                    }
                    if (decorView != null) {
                        decorView.cancelPendingInputEvents();
                    }
                }
                break;
            case 1:
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    this.activity.contextAwareHelper.context = null;
                    // During a configuration change the store is kept, so its view models survive
                    // into the recreated activity.
                    if (!this.activity.isChangingConfigurations()) {
                        this.activity.getViewModelStore().clear();
                    }
                    // DrawSyncExecutor registers itself both as a posted runnable and as a draw
                    // listener, so both registrations are removed here.
                    DrawSyncExecutor drawSyncExecutor = this.activity.drawSyncExecutor;
                    Activity executorActivity = drawSyncExecutor.activity;
                    executorActivity.getWindow().getDecorView().removeCallbacks(drawSyncExecutor);
                    executorActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(drawSyncExecutor);
                }
                break;
            default:
                // Reuses a store retained across a configuration change when there is one, and
                // creates a fresh store only when none was restored.
                if (this.activity.viewModelStore == null) {
                    RetainedState retained = (RetainedState) this.activity.getLastNonConfigurationInstance();
                    if (retained != null) {
                        this.activity.viewModelStore = retained.store;
                    }
                    if (this.activity.viewModelStore == null) {
                        this.activity.viewModelStore = new ViewModelStore();
                    }
                }
                // Removing itself means the store setup runs once, on whichever event arrives
                // first.
                this.activity.lifecycleRegistry.remove(this);
                break;
        }
    }
}
