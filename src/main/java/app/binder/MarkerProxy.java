/*
 * Wraps one remote marker binder so callers can read its position or remove it. Each method builds
 * a new request parcel through the inherited helpers and sends it under the code given in the
 * class comment.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.RemoteProxy;

import com.google.android.gms.maps.model.LatLng;

/** Binder proxy of a marker: code 1 remove, code 4 getPosition. */
public final class MarkerProxy extends RemoteProxy implements MarkerDelegate {
    public MarkerProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }

    @Override
    public LatLng getPosition() throws RemoteException {
        Parcel reply = transactForReply(obtainData(), 4);
        // A leading int 0 means no position and yields null. Any other int means a LatLng follows,
        // which matches the flag form ParcelUtil.writeParcelable writes.
        LatLng position = reply.readInt() == 0 ? null : LatLng.CREATOR.createFromParcel(reply);
        reply.recycle();
        return position;
    }

    @Override
    public void remove() throws RemoteException {
        transactVoid(obtainData(), 1);
    }
}
