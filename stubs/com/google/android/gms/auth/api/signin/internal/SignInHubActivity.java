// Stand-in for the sign-in hub activity of the sign-in library: its fragment host parts on the app's HostActivity.
package com.google.android.gms.auth.api.signin.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.melronix.HostActivity;

import fragment.FragmentController;
import fragment.FragmentHostCallback;
import fragment.FragmentManager;

public class SignInHubActivity extends HostActivity {
    public final FragmentController fragmentController = new FragmentController(new FragmentHostCallback());
    public final LifecycleRegistry fragmentLifecycleRegistry = new LifecycleRegistry(this);

    // Lowers every started fragment to created; true when one changed.
    public static boolean markStartedAsCreated(FragmentManager fm) {
        boolean changed = false;
        for (String tag : fm.states.keySet()) {
            if (fm.states.get(tag).isAtLeast(Lifecycle.State.STARTED)) {
                fm.states.put(tag, Lifecycle.State.CREATED);
                changed = true;
            }
        }
        return changed;
    }
}
