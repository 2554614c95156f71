// Stand-in for the AndroidX saved-state provider: gives the state to save as a Bundle.
package savedstate;

import android.os.Bundle;

public interface SavedStateProvider {
    Bundle saveState();
}
