// Stands in for the maps library's binder proxy of the map-view delegate (IMapViewDelegate).
package k4;

import android.os.IBinder;

import app.remote.RemoteProxy;

public final class i_2 extends RemoteProxy {
    public i_2(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
