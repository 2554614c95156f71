// Stands in for the maps library's wrapper that turns an update binder into a CameraUpdate.
package r3;

import android.os.IBinder;

public final class b_2 {
    private b_2() {
    }

    public static a_2 p(IBinder binder) {
        return binder == null ? null : new a_2(binder);
    }
}
