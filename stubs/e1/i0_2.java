// Stand-in for the AndroidX fragment manager: the highest lifecycle state each fragment (by tag) may reach.
package e1;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.LinkedHashMap;

public final class i0_2 {
    public final LinkedHashMap<String, Lifecycle.State> states = new LinkedHashMap<>();

    // Saves every fragment's state under its tag.
    public final Bundle V() {
        Bundle bundle = new Bundle();
        for (String tag : states.keySet()) {
            bundle.putString(tag, states.get(tag).name());
        }
        return bundle;
    }
}
