package app.binder;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** One marker of the map service. */
public interface MarkerDelegate extends IInterface {
    LatLng getPosition() throws RemoteException;

    void remove() throws RemoteException;
}
