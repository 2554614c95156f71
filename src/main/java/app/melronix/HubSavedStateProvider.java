/*
 * Builds saved-state bundles for three kinds of owner, picked by variant. Variant 0 snapshots the
 * activity's result registry, variant 1 stops the fragments and returns an empty bundle, and any
 * other variant hands off to FragmentManager.saveAllState. In variant 0, the request codes and
 * keys come from values() and keySet() of the same unchanged HashMap, so the two lists line up
 * index by index.
 */
package app.melronix;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import fragment.FragmentManager;

import java.util.ArrayList;

public final class HubSavedStateProvider implements savedstate.SavedStateProvider {
    public final int variant;
    public final Object owner;

    public HubSavedStateProvider(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        switch (this.variant) {
            case 0:
                HostActivity activity = (SignInHubActivity) this.owner;
                Bundle bundle = new Bundle();
                ResultCallbackRegistry registry = activity.resultRegistry;
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(registry.keyToCode.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(registry.keyToCode.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                // Clones the pending results so that later changes to the registry do not alter
                // the saved bundle.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.pendingResults.clone());
                return bundle;
            case 1:
                SignInHubActivity hubActivity = (SignInHubActivity) this.owner;
                // Loops for as long as markStartedAsCreated returns true, then dispatches ON_STOP
                // to the fragment lifecycle.
                while (SignInHubActivity.markStartedAsCreated(hubActivity.fragmentController.host.fragmentManager)) {
                }
                hubActivity.fragmentLifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                return new Bundle();
            default:
                return ((FragmentManager) this.owner).saveAllState();
        }
    }
}
