// Stand-in for the AndroidX activity-result contract: turns a result code and its data into the result.
package activityresult;

import android.content.Intent;

public interface ActivityResultContract {
    Object parseResult(int resultCode, Intent data);
}
