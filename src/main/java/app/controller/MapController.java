/*
 * Links one MapContainerView to its remote map-view delegate. onCreate gets the service creator
 * and creates the camera-update factory only if the static holder is empty. It then creates the
 * map-view delegate, sends it the saved state and hands the wrapper to delegateListener. onDestroy
 * sends the destroy code and then clears the delegate, so later sends do nothing.
 */
package app.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ParcelUtil;
import app.camera.SafeParcelWriterHolder;
import app.errors.RemoteCallException;
import app.map.MapContainerView;
import app.messaging.Messenger;
import app.remote.RemoteProxy;

import java.util.ArrayList;

/** Creates and drives the map-view delegate of one MapContainerView. */
public final class MapController {
    public Messenger delegateListener;
    // Map-ready callbacks waiting for the delegate
    public ArrayList listeners;
    public MapContainerView containerView;
    public Context context;
    public mapview.MapDelegateOrContextBuilder delegate;

    /** Creates the delegate through the map service, then sends it onCreate (code 2). */
    public void onCreate(Bundle savedState) {
        // Returns early while a delegate is held. This method never assigns the field itself.
        if (this.delegate != null) {
            return;
        }
        try {
            RemoteProxy creator = new RemoteProxy(standin.MapService.creator(), "com.google.android.gms.maps.internal.ICreator", 2);
            // The factory sits in a static holder shared by every map view, so only the first
            // creation makes this call. SafeParcelWriterHolder.newLatLngZoom throws until it is
            // set.
            if (SafeParcelWriterHolder.delegate == null) {
                // Code 4: newCameraUpdateFactoryDelegate
                Parcel reply = creator.transactForReply(creator.obtainData(), 4);
                IBinder factory = reply.readStrongBinder();
                reply.recycle();
                SafeParcelWriterHolder.delegate = new RemoteProxy(factory, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 2);
            }
            // Code 3: newMapViewDelegate
            Parcel reply = creator.transactForReply(creator.obtainData(), 3);
            IBinder binder = reply.readStrongBinder();
            reply.recycle();
            mapview.MapDelegateOrContextBuilder created = new mapview.MapDelegateOrContextBuilder();
            mapview.MapViewDelegate remote = new mapview.MapViewDelegate(binder, "com.google.android.gms.maps.internal.IMapViewDelegate", 2);
            created.proxyOrExtras = remote;
            Parcel data = remote.obtainData();
            // Writes an int flag and then the bundle, or a lone 0 for null. ExchangeMapView passes
            // null.
            ParcelUtil.writeParcelable(data, savedState);
            remote.transactVoid(data, 2);
            // delegateListener must be set before onCreate, or this line throws
            // NullPointerException.
            this.delegateListener.onDelegateCreated(created);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /** Code 5; the destroyed delegate is dropped. */
    public void onDestroy() {
        send(5);
        // Cleared only after the send, so the destroy code still reaches the delegate. A second
        // onDestroy finds null and sends nothing.
        this.delegate = null;
    }

    private void send(int code) {
        // Without a delegate nothing is sent and nothing is thrown.
        if (this.delegate == null) {
            return;
        }
        try {
            RemoteProxy remote = (mapview.MapViewDelegate) this.delegate.proxyOrExtras;
            remote.transactVoid(remote.obtainData(), code);
        } catch (RemoteException e) {
            // A failure here also skips clearing the delegate in onDestroy, because the exception
            // leaves before that line.
            throw new RemoteCallException(e);
        }
    }
}
