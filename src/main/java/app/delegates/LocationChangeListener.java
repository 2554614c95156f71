package app.delegates;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ParcelUtil;
import app.remote.RemoteProxy;

/** Binder proxy of the map's own location listener, given to the app's location source. */
public final class LocationChangeListener extends RemoteProxy {
    public LocationChangeListener(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }

    /** Code 2: a new fix for the my-location layer. */
    public void onLocationChanged(Location location) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, location);
        transactVoid(data, 2);
    }
}
