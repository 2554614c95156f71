package app.delegates;

import android.os.IBinder;

import app.remote.RemoteProxy;

/** Binder proxy of the map (its calls are made by EventSink and the app's handlers). */
public final class GoogleMapDelegate extends RemoteProxy {
    public GoogleMapDelegate(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
