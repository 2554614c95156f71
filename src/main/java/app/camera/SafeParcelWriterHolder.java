package app.camera;

import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ParcelUtil;
import app.errors.RemoteCallException;
import app.remote.RemoteProxy;

import com.google.android.gms.maps.model.LatLng;

/** Holds the camera-update factory of the map service once a map view created it. */
public final class SafeParcelWriterHolder {
    public static RemoteProxy delegate;

    private SafeParcelWriterHolder() {
    }

    /** Code 9: an update moving the camera to the position at the zoom. */
    public static cameraupdate.CameraUpdate newLatLngZoom(LatLng position, float zoom) {
        RemoteProxy factory = SafeParcelWriterHolder.delegate;
        if (factory == null) {
            throw new IllegalStateException("CameraUpdateFactory is not initialized");
        }
        try {
            Parcel data = factory.obtainData();
            ParcelUtil.writeParcelable(data, position);
            data.writeFloat(zoom);
            Parcel reply = factory.transactForReply(data, 9);
            cameraupdate.CameraUpdate update = cameraupdate.CameraUpdateWrapper.wrap(reply.readStrongBinder());
            reply.recycle();
            return update;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
