package app.melronix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.i0_2;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import contextaware.ContextAwareHelper;

import java.util.ArrayList;

/** The activity base of the sign-in hub: lifecycle, view-model store, result registry, draw-synced executor. */
public abstract class HostActivity extends Activity implements LifecycleOwner {
    public final ContextAwareHelper j = new ContextAwareHelper();
    public final LifecycleRegistry l = new LifecycleRegistry(this);
    public i0_2 n;
    public final DrawSyncExecutor p;
    public final DrawCompletionState q;
    public final ResultCallbackRegistry r;

    public HostActivity() {
        SignInHubActivity self = (SignInHubActivity) this;
        p = new DrawSyncExecutor(self);
        q = new DrawCompletionState(p, new ReportFullyDrawnTask(self));
        r = new ResultCallbackRegistry(self);
        l.addObserver(new ActivityLifecycleHandler(self, 0));
        l.addObserver(new ActivityLifecycleHandler(self, 1));
        l.addObserver(new ActivityLifecycleHandler(self, 2));
    }

    @Override
    public Lifecycle getLifecycle() {
        return l;
    }

    // The view-model store: the one kept across a configuration change, or a new one.
    public final i0_2 f() {
        if (n == null) {
            RetainedState retained = (RetainedState) getLastNonConfigurationInstance();
            if (retained != null) {
                n = retained.store;
            }
            if (n == null) {
                n = new i0_2();
            }
        }
        return n;
    }

    @Override
    public final Object onRetainNonConfigurationInstance() {
        return new RetainedState(n);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        j.b = this;
        super.onCreate(savedInstanceState);
        Bundle saved = savedInstanceState == null ? null : savedInstanceState.getBundle("activity-result");
        if (saved != null) {
            // The registry's codes, launched keys and waiting results come back after a recreation.
            ArrayList<Integer> codes = saved.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS");
            ArrayList<String> keys = saved.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
            for (int i = 0; i < keys.size(); i++) {
                r.codeToKey.put(codes.get(i), keys.get(i));
                r.keyToCode.put(keys.get(i), codes.get(i));
            }
            r.launchedKeys = saved.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS");
            r.pendingResult.putAll(saved.getBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT"));
        }
        l.e(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        l.e(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        l.e(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        l.e(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        l.e(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        l.e(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        p.attachTo(getWindow().getDecorView());
    }

    // Each provider's state goes under its own key.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SignInHubActivity self = (SignInHubActivity) this;
        outState.putBundle("activity-result", new HubSavedStateProvider(0, self).a());
        outState.putBundle("lifecycle", new HubSavedStateProvider(1, self).a());
        outState.putBundle("fragments", new HubSavedStateProvider(2, self.z.j.s).a());
    }

    // A result goes to the callback registered for its code, or waits in the registry until one registers.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String key = (String) r.codeToKey.get(requestCode);
        if (key == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        r.launchedKeys.remove(key);
        d.c_2 pair = (d.c_2) r.callbacks.get(key);
        if (pair != null) {
            pair.a.e(pair.b.C(resultCode, data));
        } else {
            r.pendingResults.remove(key);
            r.pendingResult.putParcelable(key, new d.a_2(resultCode, data));
        }
    }

    @Override
    public void reportFullyDrawn() {
        super.reportFullyDrawn();
        synchronized (q.lock) {
            q.completed = true;
        }
    }
}
