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
    public Messenger messenger;
    // Map-ready callbacks waiting for the delegate
    public ArrayList listeners;
    public MapContainerView containerView;
    public Context context;
    public b0.MapDelegateOrContextBuilder delegate;

    /** Creates the delegate through the map service, then sends it onCreate (code 2). */
    public void onCreate(Bundle savedState) {
        if (this.delegate != null) {
            return;
        }
        try {
            RemoteProxy creator = new RemoteProxy(standin.MapService.creator(), "com.google.android.gms.maps.internal.ICreator", 2);
            if (SafeParcelWriterHolder.factory == null) {
                // Code 4: newCameraUpdateFactoryDelegate
                Parcel reply = creator.transactForReply(creator.obtainData(), 4);
                IBinder factory = reply.readStrongBinder();
                reply.recycle();
                SafeParcelWriterHolder.factory = new RemoteProxy(factory, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 2);
            }
            // Code 3: newMapViewDelegate
            Parcel reply = creator.transactForReply(creator.obtainData(), 3);
            IBinder binder = reply.readStrongBinder();
            reply.recycle();
            b0.MapDelegateOrContextBuilder created = new b0.MapDelegateOrContextBuilder();
            k4.i_2 remote = new k4.i_2(binder, "com.google.android.gms.maps.internal.IMapViewDelegate", 2);
            created.proxyOrExtras = remote;
            Parcel data = remote.obtainData();
            ParcelUtil.writeParcelable(data, savedState);
            remote.transactVoid(data, 2);
            this.messenger.onDelegateCreated(created);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }

    /** Code 5; the destroyed delegate is dropped. */
    public void onDestroy() {
        send(5);
        this.delegate = null;
    }

    private void send(int code) {
        if (this.delegate == null) {
            return;
        }
        try {
            RemoteProxy remote = (k4.i_2) this.delegate.proxyOrExtras;
            remote.transactVoid(remote.obtainData(), code);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
