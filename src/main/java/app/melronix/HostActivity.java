/*
 * Gives SignInHubActivity its lifecycle, view-model store, activity-result registry and
 * draw-synced executor. A LifecycleRegistry is driven from the framework callbacks. For create,
 * start and resume the event is sent after super; for pause, stop and destroy it is sent before
 * super. Observers thus see the upward events once the framework has run, and the downward events
 * before it tears down. The view-model store survives configuration changes. The result registry
 * is saved and restored, and results are routed to registered callbacks.
 */
package app.melronix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import activityresult.ActivityResult;
import activityresult.CallbackAndContract;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import contextaware.ContextAwareHelper;

import java.util.ArrayList;

/** The activity base of the sign-in hub: lifecycle, view-model store, result registry, draw-synced executor. */
public abstract class HostActivity extends Activity implements LifecycleOwner {
    public final ContextAwareHelper contextAwareHelper = new ContextAwareHelper();
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public ViewModelStore viewModelStore;
    public final DrawSyncExecutor drawSyncExecutor;
    public final DrawCompletionState drawCompletion;
    public final ResultCallbackRegistry resultRegistry;

    public HostActivity() {
        // Any subclass other than SignInHubActivity fails here with ClassCastException.
        SignInHubActivity self = (SignInHubActivity) this;
        drawSyncExecutor = new DrawSyncExecutor(self);
        // The fully-drawn report is given to the draw-synced executor instead of being called
        // directly.
        drawCompletion = new DrawCompletionState(drawSyncExecutor, new ReportFullyDrawnTask(self));
        resultRegistry = new ResultCallbackRegistry(self);
        // Registered in the constructor, so all three observers see the ON_CREATE that onCreate
        // sends.
        lifecycleRegistry.addObserver(new ActivityLifecycleHandler(self, 0));
        lifecycleRegistry.addObserver(new ActivityLifecycleHandler(self, 1));
        lifecycleRegistry.addObserver(new ActivityLifecycleHandler(self, 2));
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    // The view-model store: the one kept across a configuration change, or a new one.
    public final ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            // getLastNonConfigurationInstance returns what onRetainNonConfigurationInstance
            // returned before the recreation. On a first launch it returns null.
            RetainedState retained = (RetainedState) getLastNonConfigurationInstance();
            if (retained != null) {
                viewModelStore = retained.store;
            }
            // Covers both cases: no retained state at all, and retained state whose store was
            // null.
            if (viewModelStore == null) {
                viewModelStore = new ViewModelStore();
            }
        }
        return viewModelStore;
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        // Retains the field as it is. If getViewModelStore was never called it is null, and the
        // next instance makes a new store.
        return new RetainedState(viewModelStore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the context is already in place while the framework
        // creates the activity.
        contextAwareHelper.context = this;
        super.onCreate(savedInstanceState);
        Bundle saved = savedInstanceState == null ? null : savedInstanceState.getBundle("activity-result");
        if (saved != null) {
            // The registry's codes, launched keys and waiting results come back after a recreation.
            ArrayList<Integer> codes = saved.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS");
            ArrayList<String> keys = saved.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
            // The two lists are parallel, and code i belongs to key i. The loop runs over keys, so
            // both lists must be the same length.
            for (int i = 0; i < keys.size(); i++) {
                // Both maps are filled, so a result can be matched by its code and a launch by its
                // key.
                resultRegistry.codeToKey.put(codes.get(i), keys.get(i));
                resultRegistry.keyToCode.put(keys.get(i), codes.get(i));
            }
            // The restored list replaces the launched keys wholesale.
            resultRegistry.launchedKeys = saved.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS");
            resultRegistry.pendingResults.putAll(saved.getBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT"));
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The executor is attached to the decor view only after content is set, so it follows that
        // window's drawing.
        drawSyncExecutor.attachTo(getWindow().getDecorView());
    }

    // Each provider's state goes under its own key.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SignInHubActivity self = (SignInHubActivity) this;
        // onCreate reads back only the "activity-result" bundle. The fragments provider is given
        // the fragment manager, not the activity.
        outState.putBundle("activity-result", new HubSavedStateProvider(0, self).saveState());
        outState.putBundle("lifecycle", new HubSavedStateProvider(1, self).saveState());
        outState.putBundle("fragments", new HubSavedStateProvider(2, self.fragmentController.host.fragmentManager).saveState());
    }

    // A result goes to the callback registered for its code, or waits in the registry until one registers.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A code that was never registered falls through to the framework's handling.
        String key = (String) resultRegistry.codeToKey.get(requestCode);
        if (key == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The key stops counting as launched whether or not a callback is registered.
        resultRegistry.launchedKeys.remove(key);
        CallbackAndContract pair = (CallbackAndContract) resultRegistry.callbacks.get(key);
        if (pair != null) {
            pair.callback.onActivityResult(pair.contract.parseResult(resultCode, data));
        } else {
            // Dropping any parsed result for the key leaves this raw ActivityResult as the only
            // one kept, so the newest result wins.
            resultRegistry.parsedPendingResults.remove(key);
            resultRegistry.pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
        }
    }

    @Override
    public void reportFullyDrawn() {
        super.reportFullyDrawn();
        // report reads completed under the same lock. Once this is set, report schedules no
        // further fully-drawn reports.
        synchronized (drawCompletion.lock) {
            drawCompletion.completed = true;
        }
    }
}
