package app.melronix;

import androidx.lifecycle.ViewModelStore;

/** What the activity hands to its next instance across a configuration change. */
public final class RetainedState {
    public final ViewModelStore store;

    public RetainedState(ViewModelStore store) {
        this.store = store;
    }
}
