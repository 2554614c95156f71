package app.bridge;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.camera.SafeParcelWriterHolder;
import app.channel.MethodChannelWrapper;
import app.location.LocationChangeCallback;
import app.map.MapContainerView;
import app.maps.EventSink;
import app.melronix.PermissionRequestRef;
import app.model.MarkerReference;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import platform.PlatformView;

import services.Messenger;

/**
 * The exchange map platform view: one map, its places and markers, the selection and the locate
 * flow, driven from Dart over the channel norrira/exchange_map/<id>.
 */
public final class ExchangeMapView implements PlatformView {
    static final double DEFAULT_LATITUDE = 25.2;
    static final double DEFAULT_LONGITUDE = 55.27;
    // How long locate waits for a fix before it reports "timeout".
    static final long LOCATE_TIMEOUT_MS = 15000L;

    public final Context context;
    public final Messenger messenger;
    public final PermissionRequestRef permissionRequest;
    public final CallbackAdapter onDispose;
    public final Map params;
    public final LatLng center;
    public final MethodChannelWrapper channel;
    public final MapContainerView mapView;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TimeoutTask mapTimeout;
    public final TimeoutTask locateTimeout;
    // System animations off: zoom steps move the camera without animation.
    public final boolean reduceMotion;
    public final Map<Integer, MarkerReference> markers = new LinkedHashMap<>();
    public final LocationListener locationListener = this::onLocation;

    // Dart called start.
    public boolean started;
    public boolean disposed;
    // The activity's state: started (my-location layer allowed) and resumed (location updates allowed).
    public boolean activityStarted;
    public boolean activityResumed;
    public EventSink googleMap;
    public List places = CollectionsKt.emptyList();
    // The places the current markers were built from; places sent before the map are shown once it is ready.
    public List shownPlaces = this.places;
    public Float targetZoom;
    public Integer selectedIndex;
    public Integer sentSelection;
    public boolean locationDisabled;
    public boolean locating;
    // Waiting for the answer to a permission request made by locate.
    public boolean awaitingPermission;
    public LocationChangeCallback locationDelegate;
    public int markerRevision;
    public Thread geocodeThread;

    public ExchangeMapView(Context context, Messenger messenger, int viewId, Object args, boolean started, boolean resumed, PermissionRequestRef permissionRequest, CallbackAdapter onDispose) {
        this.context = context;
        this.messenger = messenger;
        this.permissionRequest = permissionRequest;
        this.onDispose = onDispose;
        this.activityStarted = started;
        this.activityResumed = resumed;
        this.params = args instanceof Map ? (Map) args : Collections.emptyMap();
        this.center = new LatLng(number("latitude", DEFAULT_LATITUDE), number("longitude", DEFAULT_LONGITUDE));
        this.reduceMotion = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) == 0.0f;
        this.mapTimeout = new TimeoutTask(this, 1);
        this.locateTimeout = new TimeoutTask(this, 0);
        this.channel = new MethodChannelWrapper(messenger, "norrira/exchange_map/" + viewId);
        this.channel.setMethodCallHandler(new MapMethodHandler(this));
        this.mapView = new MapContainerView(context);
        this.mapView.controller.onCreate(null);
    }

    private double number(String key, double fallback) {
        Object value = this.params.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : fallback;
    }

    @Override
    public View getView() {
        return this.mapView;
    }

    /** {"zoom", "minZoom", "maxZoom"} of the map, or an empty map without one. */
    public final Map<String, Object> getZoomState() {
        Map<String, Object> state = new LinkedHashMap<>();
        EventSink map = this.googleMap;
        if (map != null && !this.disposed) {
            state.put("zoom", (double) map.getCameraPosition().zoom);
            state.put("minZoom", (double) map.getMinZoomLevel());
            state.put("maxZoom", (double) map.getMaxZoomLevel());
        }
        return state;
    }

    /** Tells Dart the selected index (or null) when it differs from the last one sent. */
    public final void updateSelection() {
        if (this.disposed || Objects.equals(this.selectedIndex, this.sentSelection)) {
            return;
        }
        this.sentSelection = this.selectedIndex;
        this.channel.invokeMethod("selection", this.selectedIndex, null);
    }

    /** Replaces the markers: geocodes the current places on a new thread; older runs are dropped. */
    public final void refreshMarkers() {
        removeMarkers();
        this.selectedIndex = null;
        updateSelection();
        this.shownPlaces = this.places;
        this.markerRevision++;
        if (this.geocodeThread != null) {
            this.geocodeThread.interrupt();
        }
        ArrayList<Pair> list = new ArrayList<>();
        int index = 0;
        for (Object place : this.places) {
            list.add(new Pair(index++, place));
        }
        this.geocodeThread = new Thread(new CompoundRequest(list, this, this.markerRevision, this.messenger, this.googleMap));
        this.geocodeThread.start();
    }

    private void removeMarkers() {
        for (MarkerReference marker : this.markers.values()) {
            marker.remove();
        }
        this.markers.clear();
    }

    public static void addMarker(Messenger messenger, EventSink map, ExchangeMapView view, int index, Map place, LatLng position, boolean fromGeocoder) {
        Object name = place.get("name");
        view.markers.put(index, map.addMarker(position, name instanceof String ? (String) name : ""));
    }

    public final void sendLocationStatus(String status) {
        if (!this.disposed) {
            this.channel.invokeMethod("locationStatus", status, null);
        }
    }

    public final boolean hasLocationPermission() {
        return ((MapsController) this.permissionRequest.receiver).hasLocationPermission();
    }

    private LocationManager locationManager() {
        return (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Locate with permission: "disabled" when location is off, else waits for a GPS fix. */
    public final void startLocating() {
        if (this.disposed) {
            return;
        }
        updateLocationState();
        // LocationManager.isLocationEnabled exists from API 28; before it, the GPS provider's state.
        LocationManager manager = locationManager();
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? manager.isLocationEnabled() : manager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
            this.locationDisabled = true;
            sendLocationStatus("disabled");
            return;
        }
        this.locating = true;
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, this.locationListener, Looper.getMainLooper());
        this.mainHandler.postDelayed(this.locateTimeout, LOCATE_TIMEOUT_MS);
    }

    public final void finishLocating(String status) {
        if (!this.locating) {
            return;
        }
        this.locating = false;
        this.mainHandler.removeCallbacks(this.locateTimeout);
        if (this.locationDelegate == null) {
            locationManager().removeUpdates(this.locationListener);
        }
        sendLocationStatus(status);
    }

    /** The activity pauses: locating stops without a status, and so do location updates. */
    public final void cancelLocating() {
        this.activityResumed = false;
        this.locating = false;
        this.mainHandler.removeCallbacks(this.locateTimeout);
        locationManager().removeUpdates(this.locationListener);
    }

    /** The activity resumed or the map became ready: show pending places and resume tracking. */
    public final void startTracking() {
        if (this.disposed) {
            return;
        }
        // The activity's state, not true: a map can become ready while the activity is paused.
        this.activityResumed = ((MapsController) this.permissionRequest.receiver).resumed;
        if (this.googleMap == null) {
            return;
        }
        updateLocationState();
        if (this.places != this.shownPlaces) {
            refreshMarkers();
        }
        if (this.locationDelegate != null) {
            requestLocation();
        }
    }

    public final void enableMyLocation() {
        this.activityStarted = true;
        updateLocationState();
    }

    public final void disableMyLocation() {
        this.activityStarted = false;
        updateLocationState();
    }

    /** The my-location layer is on while there is a map, location permission and a started activity. */
    public final void updateLocationState() {
        if (this.disposed || this.googleMap == null) {
            return;
        }
        this.googleMap.setMyLocationEnabled(this.activityStarted && hasLocationPermission());
    }

    /** The map's location source was activated: location updates while resumed and permitted. */
    public final void requestLocation() {
        if (this.disposed || !this.activityResumed || !hasLocationPermission()) {
            return;
        }
        locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, this.locationListener, Looper.getMainLooper());
    }

    /** The map's location source was deactivated; updates a running locate needs are kept. */
    public final void removeLocationUpdates() {
        if (!this.locating) {
            locationManager().removeUpdates(this.locationListener);
        }
    }

    private void onLocation(Location location) {
        if (this.disposed) {
            return;
        }
        if (this.locationDelegate != null) {
            this.locationDelegate.onLocationChanged(location);
        }
        if (this.locating && this.googleMap != null) {
            this.targetZoom = null;
            this.googleMap.moveCamera(SafeParcelWriterHolder.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16.0f));
            finishLocating("found");
        }
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        this.mainHandler.removeCallbacks(this.mapTimeout);
        cancelLocating();
        this.awaitingPermission = false;
        this.locationDelegate = null;
        if (this.geocodeThread != null) {
            this.geocodeThread.interrupt();
        }
        removeMarkers();
        this.channel.setMethodCallHandler(null);
        this.mapView.controller.onDestroy();
        this.onDispose.invoke(this);
    }
}
