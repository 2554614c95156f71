// Stands in for the maps library's CameraUpdate: the update object the map service made.
package cameraupdate;

import android.os.IBinder;
import android.os.IInterface;

public final class CameraUpdate implements IInterface {
    public final IBinder binder;

    public CameraUpdate(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
