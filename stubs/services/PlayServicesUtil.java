// Stand-in for the Play services availability check; the answer is a setting (0 = available).
package services;

import android.content.Context;

public final class PlayServicesUtil {
    public static final PlayServicesUtil INSTANCE = new PlayServicesUtil();
    /** The status every check answers; the host (start, tests) sets it. */
    public static int status = 0;

    public int checkAvailability(Context context, int minVersion) {
        return status;
    }
}
