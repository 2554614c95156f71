package app.melronix;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import e1.i0_2;

import java.util.ArrayList;

public final class HubSavedStateProvider implements n1.d_2 {
    public final int variant;
    public final Object owner;

    public HubSavedStateProvider(int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Bundle a() {
        // Variant 0 saves the result registry, variant 1 handles the stop state, and any other
        // variant delegates to the owner.
        switch (this.variant) {
            case 0:
                HostActivity activity = (SignInHubActivity) this.owner;
                Bundle bundle = new Bundle();
                ResultCallbackRegistry registry = activity.r;
                registry.getClass();
                // Codes and keys come from the same map, so entries at the same index form one
                // key-to-code pair.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(registry.keyToCode.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(registry.keyToCode.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                // Cloned so later changes to pending results do not alter the saved state.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.pendingResult.clone());
                return bundle;
            case 1:
                SignInHubActivity hubActivity = (SignInHubActivity) this.owner;
                // Loops until the check reports false, then dispatches ON_STOP. An empty bundle is
                // returned.
                while (SignInHubActivity.j(((e1.v_2) hubActivity.z.j).s)) {
                }
                hubActivity.A.e(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                return new Bundle();
            default:
                return ((i0_2) this.owner).V();
        }
    }
}
