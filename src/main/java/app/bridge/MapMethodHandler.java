/*
 * Routes each platform-channel call to an ExchangeMapView: starting the map, replacing the place
 * list, stepping the zoom, selecting a marker, opening location settings and starting a location
 * lookup. The handler keeps no state of its own; every branch reads and writes flags on the view,
 * such as disposed, started, targetZoom, selectedIndex, locating, awaitingPermission and
 * locationDisabled. Branches that would touch the map leave it alone while the view is disposed or
 * googleMap is null, and still send a reply. start and locate reply success before doing any work,
 * so their real outcome reaches the other side only through later view calls.
 */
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
    /**
     * Shared with other code through its public fields, so the flags set here are what later
     * start, locate and zoom calls see.
     */
    public final ExchangeMapView view;

    public MapMethodHandler(ExchangeMapView view) {
        this.view = view;
    }

    /**
     * Dispatches on the method name. Unrecognised names end in result.notImplemented().
     */
    @Override
    public void onCall(PlatformCall call, CallResult result) {
        Object arguments = call.arguments;
        String method = call.method;
        if (method.equals("start")) {
            result.success(null);
            // A repeated start, or a start after dispose, returns here, so the timeout is posted
            // and the map callback registered at most once per view.
            if (this.view.started || this.view.disposed) {
                return;
            }
            this.view.started = true;
            // mapTimeout is posted to run 20000 ms (20 s) later on the main handler; start itself
            // does not cancel it.
            this.view.mainHandler.postDelayed(this.view.mapTimeout, 20000L);
            MapContainerView mapView = this.view.mapView;
            ProtocolParser callback = new ProtocolParser(this.view);
            // This check runs after started is set and the timeout is posted, and after
            // result.success was sent, so the exception leaves onCall with those effects already
            // in place.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("getMapAsync() must be called on the main thread");
            }
            MapController helper = mapView.controller;
            mapview.MapDelegateOrContextBuilder delegate = helper.delegate;
            // When the controller already holds a delegate, the callback is passed straight to
            // getMapAsync instead of being queued.
            if (delegate != null) {
                delegate.getMapAsync(callback);
                return;
            }
            // The map is not created yet; the callback runs once it is.
            helper.listeners.add(callback);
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
            // The new list replaces the old one as a whole; markers are rebuilt right away only
            // when the map exists, otherwise only the stored list changes.
            this.view.places = places;
            if (!this.view.disposed && this.view.googleMap != null) {
                this.view.refreshMarkers();
            }
            result.success(null);
            return;
        }
        // zoomState only reports; zoomIn and zoomOut first move the camera one level, and all
        // three reply with getZoomState().
        if (CollectionsKt.listOf(new String[]{"zoomState", "zoomIn", "zoomOut"}).contains(method)) {
            EventSink googleMap = this.view.googleMap;
            if (!this.view.disposed && googleMap != null) {
                RemoteProxy delegate = (GoogleMapDelegate) googleMap.delegate;
                if (!method.equals("zoomState")) {
                    CameraPosition position = googleMap.getCameraPosition();
                    // A set targetZoom takes priority over the camera's zoom, so quick repeated
                    // steps build on each other: with the camera at 12 and targetZoom 13, zoomIn
                    // computes 14 and zoomOut computes 12.
                    Float pendingZoom = this.view.targetZoom;
                    float zoom = (pendingZoom != null ? pendingZoom.floatValue() : position.zoom) + (method.equals("zoomIn") ? 1.0f : -1.0f);
                    float minZoom = googleMap.getMinZoomLevel();
                    float maxZoom = googleMap.getMaxZoomLevel();
                    // Clamps the new zoom into [minZoom, maxZoom] with the same empty-range check
                    // as Kotlin's coerceIn; for example 22 with a maximum of 21 becomes 21, and 1
                    // with a minimum of 2 becomes 2.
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
                    // Only the zoom changes; target, tilt and bearing are copied from the current
                    // camera position.
                    CameraPosition newPosition = new CameraPosition(target, zoom, tilt, bearing);
                    cameraupdate.CameraUpdate update;
                    try {
                        // The CameraUpdate is built through the factory binder, transaction 7,
                        // with the new CameraPosition as the parcel body; a RemoteException is
                        // rethrown unchecked as RemoteCallException.
                        RemoteProxy factory = SafeParcelWriterHolder.delegate;
                        ObjectUtil.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                        Parcel data = factory.obtainData();
                        ParcelUtil.writeParcelable(data, newPosition);
                        Parcel reply = factory.transactForReply(data, 7);
                        update = cameraupdate.CameraUpdateWrapper.wrap(reply.readStrongBinder());
                        // The reply parcel is recycled only after the binder has been read from
                        // it.
                        reply.recycle();
                        ObjectUtil.checkNotNull(update);
                    }
                    catch (RemoteException remoteException) {
                        throw new RemoteCallException(remoteException);
                    }
                    // Set before either move so the animated branch keeps it as the base for the
                    // next step.
                    this.view.targetZoom = zoom;
                    if (this.view.reduceMotion) {
                        // Moves the camera without animation.
                        try {
                            Parcel data = delegate.obtainData();
                            ParcelUtil.writeBinder(data, update);
                            delegate.transactVoid(data, 4);
                        }
                        catch (RemoteException remoteException) {
                            throw new RemoteCallException(remoteException);
                        }
                        // After an instant move the camera already sits at the new zoom, so no
                        // pending target is kept.
                        this.view.targetZoom = null;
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
            result.success(this.view.getZoomState());
            return;
        }
        if (method.equals("selectPlace")) {
            // Any argument other than an Integer leaves marker null, and the call answers false.
            Integer index = arguments instanceof Integer ? (Integer) arguments : null;
            MarkerReference marker = index == null ? null : this.view.markers.get(index.intValue());
            EventSink googleMap = this.view.googleMap;
            if (!this.view.disposed && marker != null && googleMap != null) {
                // targetZoom is cleared because the camera jumps straight to zoom 16 on the
                // marker, so the next zoom step starts from the camera's own zoom.
                this.view.selectedIndex = index;
                this.view.targetZoom = null;
                googleMap.moveCamera(SafeParcelWriterHolder.newLatLngZoom(marker.getPosition(), 16.0f));
                this.view.updateSelection();
                result.success(Boolean.TRUE);
                return;
            }
            result.success(Boolean.FALSE);
            return;
        }
        if (!method.equals("locate")) {
            if (method.equals("locationSettings")) {
                Context context = this.view.context;
                // Opens the system location settings when location was found disabled. Otherwise
                // it opens this app's details page. FLAG_ACTIVITY_NEW_TASK lets a non-activity
                // context start it.
                Intent intent = this.view.locationDisabled ? new Intent("android.settings.LOCATION_SOURCE_SETTINGS") : new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName()));
                try {
                    // Any exception from startActivity, for example when no activity handles the
                    // intent, answers false instead of failing the call.
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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
        // are ignored while locating or while awaitingPermission is set.
        result.success(null);
        if (this.view.disposed || this.view.locating || this.view.awaitingPermission) {
            return;
        }
        // Without a map no lookup is attempted; only the "unavailable" status is sent.
        if (this.view.googleMap == null) {
            this.view.sendLocationStatus("unavailable");
            return;
        }
        // Reset on each attempt, so locationSettings opens the app details page unless something
        // sets locationDisabled again.
        this.view.locationDisabled = false;
        if (!this.view.hasLocationPermission()) {
            // Set before the request is invoked, so every locate call is ignored from here until
            // the flag is cleared again.
            this.view.awaitingPermission = true;
            this.view.sendLocationStatus("requesting");
            this.view.permissionRequest.invoke();
            return;
        }
        this.view.startLocating();
    }
}
