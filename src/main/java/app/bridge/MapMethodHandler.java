package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.connection.ObjectUtil;
import app.camera.SafeParcelWriterHolder;
import app.binder.ParcelUtil;
import app.errors.RemoteCallException;
import app.maps.EventSink;
import app.model.MarkerReference;
import app.remote.RemoteProxy;
import app.delegates.GoogleMapDelegate;
import app.map.MapContainerView;

import calls.PlatformCall;
import results.CallResult;
import plugin.CallHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.controller.MapController;

import kotlin.collections.CollectionsKt;

public final class MapMethodHandler implements CallHandler {
    public final ExchangeMapView controller;

    public MapMethodHandler(ExchangeMapView controller) {
        this.controller = controller;
    }

    /**
     * Dispatches on the method name. Unrecognised names end in result.notImplemented().
     */
    @Override
    public void onCall(PlatformCall call, CallResult result) {
        Object arguments = call.arguments;
        String method = (String) call.method;
        if (method.equals("start")) {
            // Replies at once. Repeated starts and starts on a disposed view are acknowledged but
            // do nothing more.
            result.success(null);
            if (this.controller.started || this.controller.disposed) {
                return;
            }
            this.controller.started = true;
            // The 20 000 ms delay is posted before the map is requested, so it counts from the
            // start call.
            this.controller.mainHandler.postDelayed(this.controller.updateRunnable, 20000L);
            MapContainerView mapView = this.controller.mapView;
            ProtocolParser callback = new ProtocolParser(this.controller);
            // This check runs after started is set and the delayed task is posted. A throw here
            // still leaves start marked as done.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("getMapAsync() must be called on the main thread");
            }
            MapController helper = mapView.controller;
            b0.MapDelegateOrContextBuilder delegate = (b0.MapDelegateOrContextBuilder) helper.delegate;
            if (delegate != null) {
                delegate.getMapAsync(callback);
                return;
            }
            // The map is not created yet; the callback runs once it is.
            ((ArrayList) helper.listeners).add(callback);
            return;
        }
        if (method.equals("updatePlaces")) {
            // A non-list argument falls back to an empty list. Entries that are not maps are dropped
            // silently.
            Iterable iterable = arguments instanceof List ? (List) arguments : null;
            List places;
            if (iterable != null) {
                ArrayList list = new ArrayList<>();
                places = list;
                for (Object item : iterable) {
                    Map map = item instanceof Map ? (Map) item : null;
                    if (map == null) continue;
                    list.add(map);
                }
            } else {
                places = CollectionsKt.emptyList();
            }
            this.controller.places = places;
            // places is stored even without a map. Markers are rebuilt only once googleMap exists.
            if (!this.controller.disposed && this.controller.googleMap != null) {
                this.controller.refreshMarkers();
            }
            result.success(null);
            return;
        }
        // zoomState only reports. zoomIn and zoomOut step one level. All three reply with
        // getZoomState, even when disposed or without a map.
        if (CollectionsKt.listOf(new String[]{"zoomState", "zoomIn", "zoomOut"}).contains(method)) {
            EventSink googleMap = this.controller.googleMap;
            if (!this.controller.disposed && googleMap != null) {
                RemoteProxy delegate = (GoogleMapDelegate) googleMap.delegate;
                if (!method.equals("zoomState")) {
                    CameraPosition position = googleMap.getCameraPosition();
                    // Steps from the pending target rather than the camera, so rapid taps add up.
                    // A camera at 10 with a pending 12 gives 13 for zoomIn.
                    Float pendingZoom = this.controller.targetZoom;
                    float zoom = (pendingZoom != null ? pendingZoom.floatValue() : position.zoom) + (method.equals("zoomIn") ? 1.0f : -1.0f);
                    float minZoom = googleMap.getMinZoomLevel();
                    float maxZoom = googleMap.getMaxZoomLevel();
                    // Clamps into the map's zoom range. With a range of 2 to 21, 21.5 becomes 21
                    // and 1.5 becomes 2.
                    if (minZoom > maxZoom) {
                        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxZoom
                                + " is less than minimum " + minZoom + ".");
                    }
                    if (zoom < minZoom) {
                        zoom = minZoom;
                    } else if (zoom > maxZoom) {
                        zoom = maxZoom;
                    }
                    LatLng target = position.target;
                    float tilt = position.tilt;
                    float bearing = position.bearing;
                    // Keeps the current target, tilt and bearing, changing only the zoom.
                    CameraPosition newPosition = new CameraPosition(target, zoom, tilt, bearing);
                    r3.a_2 update;
                    try {
                        RemoteProxy factory = SafeParcelWriterHolder.factory;
                        ObjectUtil.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                        Parcel data = factory.obtainData();
                        ParcelUtil.writeParcelable(data, newPosition);
                        Parcel reply = factory.transactForReply(data, 7);
                        update = r3.b_2.p(reply.readStrongBinder());
                        reply.recycle();
                        ObjectUtil.checkNotNull(update);
                    }
                    catch (RemoteException remoteException) {
                        throw new RemoteCallException(remoteException);
                    }
                    // Remembered so that a tap during the animation builds on this zoom.
                    this.controller.targetZoom = zoom;
                    if (this.controller.reduceMotion) {
                        // Moves the camera without animation.
                        try {
                            Parcel data = delegate.obtainData();
                            ParcelUtil.writeBinder(data, update);
                            delegate.transactVoid(data, 4);
                        }
                        catch (RemoteException remoteException) {
                            throw new RemoteCallException(remoteException);
                        }
                        // The instant move is already complete, so no pending zoom remains.
                        this.controller.targetZoom = null;
                    } else {
                        // Animates the camera over 260 ms without a callback.
                        try {
                            Parcel data = delegate.obtainData();
                            ParcelUtil.writeBinder(data, update);
                            data.writeInt(260);
                            data.writeStrongBinder(null);
                            delegate.transactVoid(data, 7);
                        }
                        catch (RemoteException remoteException) {
                            throw new RemoteCallException(remoteException);
                        }
                    }
                }
            }
            result.success(this.controller.getZoomState());
            return;
        }
        if (method.equals("selectPlace")) {
            // A non-integer argument or a missing marker answers FALSE.
            Integer index = arguments instanceof Integer ? (Integer) arguments : null;
            MarkerReference marker = index == null ? null : (MarkerReference) this.controller.markers.get(index.intValue());
            EventSink googleMap = this.controller.googleMap;
            if (!this.controller.disposed && marker != null && googleMap != null) {
                this.controller.selectedIndex = index;
                // The camera jumps to zoom 16 on the marker, so any pending step zoom is dropped.
                this.controller.targetZoom = null;
                googleMap.moveCamera(SafeParcelWriterHolder.newLatLngZoom(marker.getPosition(), 16.0f));
                this.controller.updateSelection();
                result.success(Boolean.TRUE);
                return;
            }
            result.success(Boolean.FALSE);
            return;
        }
        if (!method.equals("locate")) {
            if (method.equals("locationSettings")) {
                Context context = this.controller.context;
                // Opens the system location settings when location was found disabled. Otherwise
                // it opens this app's details page. 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which
                // lets a non-activity context start it.
                Intent intent = this.controller.locationDisabled ? new Intent("android.settings.LOCATION_SOURCE_SETTINGS") : new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName()));
                try {
                    context.startActivity(intent.addFlags(0x10000000));
                    result.success(Boolean.TRUE);
                    return;
                }
                catch (Exception exception) {
                    result.success(Boolean.FALSE);
                    return;
                }
            }
            result.notImplemented();
            return;
        }
        // Locate replies immediately, and its outcome goes out through sendLocationStatus. Calls
        // are ignored while locating or while trackingReady is set.
        result.success(null);
        if (this.controller.disposed || this.controller.locating || this.controller.trackingReady) {
            return;
        }
        if (this.controller.googleMap == null) {
            this.controller.sendLocationStatus("unavailable");
            return;
        }
        // Clears the earlier disabled state before a new attempt.
        this.controller.locationDisabled = false;
        if (!this.controller.hasLocationPermission()) {
            // Set before asking for permission, so further locate calls are ignored until it is
            // cleared.
            this.controller.trackingReady = true;
            this.controller.sendLocationStatus("requesting");
            this.controller.registrar.invoke();
            return;
        }
        this.controller.startLocating();
    }
}
