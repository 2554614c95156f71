package app.melronix;

import androidx.lifecycle.i0_2;

/** What the activity hands to its next instance across a configuration change. */
public final class RetainedState {
    public final i0_2 store;

    public RetainedState(i0_2 store) {
        this.store = store;
    }
}
