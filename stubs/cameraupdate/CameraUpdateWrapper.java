// Stands in for the maps library's wrapper that turns an update binder into a CameraUpdate.
package cameraupdate;

import android.os.IBinder;

public final class CameraUpdateWrapper {
    private CameraUpdateWrapper() {
    }

    public static CameraUpdate wrap(IBinder binder) {
        return binder == null ? null : new CameraUpdate(binder);
    }
}
