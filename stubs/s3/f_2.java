// Stand-in for the AndroidX activity-result contract: turns a result code and its data into the result.
package s3;

import android.content.Intent;

public interface f_2 {
    Object C(int resultCode, Intent data);
}
