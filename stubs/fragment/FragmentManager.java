// Stand-in for the AndroidX fragment manager: the highest lifecycle state each fragment (by tag) may reach.
package fragment;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.LinkedHashMap;

public final class FragmentManager {
    public final LinkedHashMap<String, Lifecycle.State> states = new LinkedHashMap<>();

    // Saves every fragment's state under its tag.
    public final Bundle saveAllState() {
        Bundle bundle = new Bundle();
        for (String tag : states.keySet()) {
            bundle.putString(tag, states.get(tag).name());
        }
        return bundle;
    }
}
