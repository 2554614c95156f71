// Stands in for the maps library's binder proxy of the map-view delegate (IMapViewDelegate).
package mapview;

import android.os.IBinder;

import app.remote.RemoteProxy;

public final class MapViewDelegate extends RemoteProxy {
    public MapViewDelegate(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
