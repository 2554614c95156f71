/*
 * Forwards fixes from the app's location updates to the map's binder listener. ExchangeMapView
 * calls onLocationChanged for each fix while this object is its locationDelegate.
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import app.delegates.LocationChangeListener;
import app.errors.RemoteCallException;
import app.map.MapEventStub;

/** The activated location source: passes the app's fixes to the map's listener. */
public final class LocationChangeCallback {
    public final MapEventStub stub;
    public final LocationChangeListener listener;

    public LocationChangeCallback(MapEventStub stub, LocationChangeListener listener) {
        this.stub = stub;
        this.listener = listener;
    }

    public void onLocationChanged(Location location) {
        // A null listener turns each fix into a no-op, not a failure.
        if (this.listener == null) {
            return;
        }
        try {
            this.listener.onLocationChanged(location);
        } catch (RemoteException e) {
            // The checked binder failure becomes RemoteCallException, so it reaches the location
            // callback unchecked.
            throw new RemoteCallException(e);
        }
    }
}
