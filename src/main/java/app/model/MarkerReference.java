/*
 * Wraps a remote marker delegate so callers see plain calls. Each delegate call that throws
 * RemoteException is rethrown as RemoteCallException, and equality and hashing both go through the
 * delegate's binder.
 */
package app.model;

import android.os.RemoteException;

import app.binder.MarkerDelegate;
import app.errors.RemoteCallException;

import com.google.android.gms.maps.model.LatLng;

/** A marker on the map; two references are equal when they name the same remote marker. */
public final class MarkerReference {
    public final MarkerDelegate delegate;

    public MarkerReference(MarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public LatLng getPosition() {
        try {
            return this.delegate.getPosition();
        } catch (RemoteException e) {
            // Neither method declares RemoteException, so RemoteCallException must be unchecked;
            // the original exception is passed to it.
            throw new RemoteCallException(e);
        }
    }

    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers built around different delegate objects that return the same binder compare
        // equal; null or any other type gives false.
        return other instanceof MarkerReference
                && ((MarkerReference) other).delegate.asBinder().equals(this.delegate.asBinder());
    }

    @Override
    public int hashCode() {
        // Hashes the same binder that equals compares, so equal references land in the same
        // bucket.
        return this.delegate.asBinder().hashCode();
    }
}
