/*
 * Gives typed calls over the map's binder. Each method builds a request parcel, sends it under a
 * fixed transaction code, reads any reply and recycles it. RemoteException is rethrown as the
 * unchecked RemoteCallException. Markers and UI settings come back as binders, and each is wrapped
 * in its own proxy with its interface descriptor. ExchangeMapView uses it for zoom state, markers,
 * camera moves and the my-location layer.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.MarkerProxy;
import app.binder.ParcelUtil;
import app.delegates.GoogleMapDelegate;
import app.delegates.UiSettingsDelegate;
import app.errors.RemoteCallException;
import app.model.MarkerReference;
import app.remote.RemoteProxy;
import app.ui.MapUiSettings;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** The map: typed calls over its binder proxy. */
public final class EventSink {
    /**
     * Typed as Object, but the only constructor stores a GoogleMapDelegate, which remote() casts
     * back.
     */
    public final Object delegate;

    public EventSink(GoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    public CameraPosition getCameraPosition() {
        try {
            Parcel reply = remote().transactForReply(remote().obtainData(), 1);
            // A leading int 0 yields null instead of a CameraPosition.
            CameraPosition position = reply.readInt() == 0 ? null : CameraPosition.CREATOR.createFromParcel(reply);
            reply.recycle();
            return position;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /**
     * Codes 2 and 3 each reply with a bare float and no presence flag.
     */
    public float getMaxZoomLevel() {
        return readFloat(2);
    }

    public float getMinZoomLevel() {
        return readFloat(3);
    }

    public void moveCamera(cameraupdate.CameraUpdate update) {
        // moveCamera and animateCamera differ only in the code sent: 4 jumps to the update, 5
        // animates it.
        sendBinder(update, 4);
    }

    public void animateCamera(cameraupdate.CameraUpdate update) {
        sendBinder(update, 5);
    }

    public MapUiSettings getUiSettings() {
        try {
            Parcel reply = remote().transactForReply(remote().obtainData(), 25);
            IBinder binder = reply.readStrongBinder();
            reply.recycle();
            // Each call builds a new MapUiSettings wrapper around the returned binder.
            return new MapUiSettings(new UiSettingsDelegate(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 2));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /** Code 11: a marker at the position with the title. */
    public MarkerReference addMarker(LatLng position, String title) {
        try {
            Parcel data = remote().obtainData();
            ParcelUtil.writeParcelable(data, position);
            // ExchangeMapView.addMarker passes "" when a place has no string name.
            data.writeString(title);
            Parcel reply = remote().transactForReply(data, 11);
            IBinder binder = reply.readStrongBinder();
            reply.recycle();
            return new MarkerReference(new MarkerProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 2));
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /** Code 22: the my-location layer on or off. */
    public void setMyLocationEnabled(boolean enabled) {
        try {
            Parcel data = remote().obtainData();
            // The boolean goes over as int 1 or 0.
            data.writeInt(enabled ? 1 : 0);
            remote().transactVoid(data, 22);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    private RemoteProxy remote() {
        return (GoogleMapDelegate) this.delegate;
    }

    private float readFloat(int code) {
        try {
            Parcel reply = remote().transactForReply(remote().obtainData(), code);
            // The float is read before recycle, because the reply must not be read after it is
            // recycled.
            float value = reply.readFloat();
            reply.recycle();
            return value;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    private void sendBinder(cameraupdate.CameraUpdate update, int code) {
        try {
            Parcel data = remote().obtainData();
            // A null update goes as a null binder instead of throwing.
            ParcelUtil.writeBinder(data, update);
            remote().transactVoid(data, code);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
