// Stand-in for the AndroidX context-aware helper: the activity's context while it is created.
package contextaware;

import android.content.Context;

public final class ContextAwareHelper {
    public Context context;
}
