// Stand-in for the AndroidX view-model store: the values kept for an activity across configuration changes.
package androidx.lifecycle;

import java.util.HashMap;

public final class ViewModelStore {
    public final HashMap<String, Object> values = new HashMap<>();

    // Clears the store when its owner is finally destroyed.
    public final void clear() {
        values.clear();
    }
}
