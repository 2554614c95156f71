// Stands in for the maps library's CameraUpdate: the update object the map service made.
package r3;

import android.os.IBinder;
import android.os.IInterface;

public final class a_2 implements IInterface {
    public final IBinder binder;

    public a_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
