// Stands in for the map renderer/service behind the maps library: it answers the app's binder calls
// over real Parcels, keeps camera, padding, markers, listeners and the my-location state, calls the
// app's listeners back, and draws nothing.
package standin;

import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class MapService {
    /** False: getMapAsync never calls back (the map never comes). */
    public static boolean makesMap = true;
    private static MapStandIn latest;

    private MapService() {
    }

    /** The service's creator binder (ICreator: 3 newMapViewDelegate, 4 newCameraUpdateFactoryDelegate). */
    public static IBinder creator() {
        return new Creator();
    }

    /** The newest map, made with the newest map-view delegate. */
    public static MapStandIn latest() {
        return latest;
    }

    /** One remote interface: checks the token and writes the no-exception header before answering. */
    abstract static class Service extends Binder implements IInterface {
        private final String descriptor;

        Service(String descriptor) {
            this.descriptor = descriptor;
            attachInterface(this, descriptor);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code > LAST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(this.descriptor);
            reply.writeNoException();
            return answer(code, data, reply);
        }

        abstract boolean answer(int code, Parcel data, Parcel reply);
    }

    static Parcel request(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Calls one of the app's listeners; returns the reply past its exception header. */
    static Parcel send(IBinder target, Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            target.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    static final class Creator extends Service {
        Creator() {
            super("com.google.android.gms.maps.internal.ICreator");
        }

        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code == 3) {
                reply.writeStrongBinder(new MapViewStandIn());
                return true;
            }
            if (code == 4) {
                reply.writeStrongBinder(new CameraUpdateFactory());
                return true;
            }
            return false;
        }
    }

    /** The map-view delegate: 2 onCreate, 5 onDestroy, 6 onLowMemory, 9 getMapAsync. */
    static final class MapViewStandIn extends Service {
        final MapStandIn map = new MapStandIn();

        MapViewStandIn() {
            super("com.google.android.gms.maps.internal.IMapViewDelegate");
            latest = this.map;
        }

        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            MapStandIn map = this.map;
            switch (code) {
                case 2:
                    map.savedState = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    map.viewCreated = true;
                    return true;
                case 5:
                    map.viewDestroyed = true;
                    return true;
                case 6:
                    map.lowMemoryCount++;
                    return true;
                case 9: {
                    IBinder callback = data.readStrongBinder();
                    if (makesMap) {
                        post(() -> {
                            if (map.viewDestroyed) {
                                return;
                            }
                            Parcel ready = request("com.google.android.gms.maps.internal.IOnMapReadyCallback");
                            ready.writeStrongBinder(map);
                            send(callback, ready, 1).recycle();
                        });
                    }
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /** Camera-update factory: 7 newCameraPosition, 9 newLatLngZoom. */
    static final class CameraUpdateFactory extends Service {
        CameraUpdateFactory() {
            super("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
        }

        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code == 7) {
                CameraPosition position = CameraPosition.CREATOR.createFromParcel(skipFlag(data));
                reply.writeStrongBinder(new CameraUpdate(position.target, position.zoom, position));
                return true;
            }
            if (code == 9) {
                LatLng target = LatLng.CREATOR.createFromParcel(skipFlag(data));
                reply.writeStrongBinder(new CameraUpdate(target, data.readFloat(), null));
                return true;
            }
            return false;
        }

        private static Parcel skipFlag(Parcel data) {
            if (data.readInt() == 0) {
                throw new NullPointerException("camera update without a value");
            }
            return data;
        }
    }

    /** A camera update the map applies: a target and zoom, plus tilt and bearing when whole is set. */
    static final class CameraUpdate extends Service {
        final LatLng target;
        final float zoom;
        final CameraPosition whole;

        CameraUpdate(LatLng target, float zoom, CameraPosition whole) {
            super("com.google.android.gms.dynamic.IObjectWrapper");
            this.target = target;
            this.zoom = zoom;
            this.whole = whole;
        }

        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            return false;
        }
    }

    /** One map. Tests read its public state and tap it. */
    public static final class MapStandIn extends Service {
        public static final float MIN_ZOOM = 2.0F;
        public static final float MAX_ZOOM = 21.0F;

        public LatLng target = new LatLng(0.0, 0.0);
        public float zoom = MIN_ZOOM;
        public float tilt;
        public float bearing;
        // 4 moveCamera, 5 animateCamera, 7 animateCamera with a duration; 0 before any update
        public int lastCameraCode;
        public int lastDuration;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public String style;
        // Live markers in add order
        public final List<MarkerStandIn> markers = new ArrayList<>();
        public boolean myLocationEnabled;
        public boolean locationSourceActive;
        public Location lastFix;
        public boolean zoomControlsEnabled = true;
        public boolean myLocationButtonEnabled = true;
        public boolean mapToolbarEnabled = true;
        public boolean viewCreated;
        public boolean viewDestroyed;
        public int lowMemoryCount;
        public Bundle savedState;
        public IBinder idleListener;
        public IBinder moveStartedListener;
        public IBinder moveListener;
        public IBinder markerClickListener;
        public IBinder mapClickListener;
        public IBinder locationSource;
        private final UiSettingsStandIn uiSettings = new UiSettingsStandIn(this);
        private final LocationListenerStandIn locationListener = new LocationListenerStandIn(this);

        MapStandIn() {
            super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        }

        /** A tap on the n-th live marker; true when the app's listener consumed it. */
        public boolean tapMarker(int n) {
            MarkerStandIn marker = this.markers.get(n);
            if (this.markerClickListener == null) {
                return false;
            }
            Parcel data = request("com.google.android.gms.maps.internal.IOnMarkerClickListener");
            data.writeStrongBinder(marker);
            Parcel reply = send(this.markerClickListener, data, 1);
            // A false answer ends the tap here; the real map then runs its default, centring the
            // camera on the marker and showing its info window.
            boolean consumed = reply.readInt() != 0;
            reply.recycle();
            return consumed;
        }

        /** A tap on the map away from the markers. */
        public void tapMap(double latitude, double longitude) {
            if (this.mapClickListener == null) {
                return;
            }
            Parcel data = request("com.google.android.gms.maps.internal.IOnMapClickListener");
            data.writeInt(1);
            new LatLng(latitude, longitude).writeToParcel(data, 0);
            send(this.mapClickListener, data, 1).recycle();
        }

        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1:
                    reply.writeInt(1);
                    new CameraPosition(this.target, this.zoom, this.tilt, this.bearing).writeToParcel(reply, 0);
                    return true;
                case 2:
                    // A fixed maximum; on a real map it can vary with location and map type.
                    reply.writeFloat(MAX_ZOOM);
                    return true;
                case 3:
                    reply.writeFloat(MIN_ZOOM);
                    return true;
                case 4:
                case 5:
                    applyCamera((CameraUpdate) data.readStrongBinder(), code, 0, null);
                    return true;
                case 7: {
                    CameraUpdate update = (CameraUpdate) data.readStrongBinder();
                    int duration = data.readInt();
                    applyCamera(update, code, duration, data.readStrongBinder());
                    return true;
                }
                case 11: {
                    LatLng position = data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null;
                    MarkerStandIn marker = new MarkerStandIn(this, position, data.readString());
                    this.markers.add(marker);
                    reply.writeStrongBinder(marker);
                    return true;
                }
                case 22:
                    this.myLocationEnabled = data.readInt() != 0;
                    updateLocationSource();
                    return true;
                case 24: {
                    IBinder source = data.readStrongBinder();
                    if (this.locationSourceActive) {
                        setSourceActive(false);
                    }
                    this.locationSource = source;
                    updateLocationSource();
                    return true;
                }
                case 25:
                    reply.writeStrongBinder(this.uiSettings);
                    return true;
                case 28:
                    this.mapClickListener = data.readStrongBinder();
                    return true;
                case 30:
                    this.markerClickListener = data.readStrongBinder();
                    return true;
                case 39:
                    this.paddingLeft = data.readInt();
                    this.paddingTop = data.readInt();
                    this.paddingRight = data.readInt();
                    this.paddingBottom = data.readInt();
                    return true;
                case 91:
                    this.style = data.readInt() != 0 ? data.readString() : null;
                    // Always reports success, even for a style that would not parse; the real
                    // setMapStyle answers false when the style cannot be applied.
                    reply.writeInt(1);
                    return true;
                case 96:
                    this.moveStartedListener = data.readStrongBinder();
                    return true;
                case 97:
                    this.moveListener = data.readStrongBinder();
                    return true;
                case 99:
                    this.idleListener = data.readStrongBinder();
                    return true;
                default:
                    return false;
            }
        }

        /** Moves the camera at once, then posts move-started (reason 3, an API move), move and idle. */
        private void applyCamera(CameraUpdate update, int code, int duration, IBinder finished) {
            this.target = update.target;
            this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
            if (update.whole != null) {
                this.tilt = update.whole.tilt;
                this.bearing = update.whole.bearing;
            }
            this.lastCameraCode = code;
            this.lastDuration = duration;
            // The camera has already jumped to its end state, so even an animation with a duration
            // gives one move callback and the finish callback in a single posted run; a real map
            // spreads move callbacks over the animation's time.
            post(() -> {
                notifyListener(this.moveStartedListener, "com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 3);
                notifyListener(this.moveListener, "com.google.android.gms.maps.internal.IOnCameraMoveListener", null);
                notifyListener(this.idleListener, "com.google.android.gms.maps.internal.IOnCameraIdleListener", null);
                // The animation's own callback: onFinish
                notifyListener(finished, "com.google.android.gms.maps.internal.ICancelableCallback", null);
            });
        }

        private static void notifyListener(IBinder listener, String descriptor, Integer argument) {
            if (listener == null) {
                return;
            }
            Parcel data = request(descriptor);
            if (argument != null) {
                data.writeInt(argument);
            }
            send(listener, data, 1).recycle();
        }

        /** The location source runs while the my-location layer is on and a source is set. */
        private void updateLocationSource() {
            // With no source set the layer never gets a fix here; a real map's my-location layer
            // falls back to its built-in location provider.
            boolean wanted = this.myLocationEnabled && this.locationSource != null;
            if (wanted != this.locationSourceActive) {
                setSourceActive(wanted);
            }
        }

        /** 1 activate (with the map's location listener), 2 deactivate. */
        private void setSourceActive(boolean active) {
            this.locationSourceActive = active;
            Parcel data = request("com.google.android.gms.maps.internal.ILocationSourceDelegate");
            if (active) {
                data.writeStrongBinder(this.locationListener);
            }
            send(this.locationSource, data, active ? 1 : 2).recycle();
        }
    }

    /** One marker: 1 remove, 4 getPosition. */
    public static final class MarkerStandIn extends Service {
        public final LatLng position;
        public final String title;
        private final MapStandIn map;

        MarkerStandIn(MapStandIn map, LatLng position, String title) {
            super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            this.map = map;
            this.position = position;
            this.title = title;
        }

        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code == 1) {
                this.map.markers.remove(this);
                return true;
            }
            if (code == 4) {
                reply.writeInt(1);
                this.position.writeToParcel(reply, 0);
                return true;
            }
            return false;
        }
    }

    /** UI settings: 1 zoom controls, 3 my-location button, 18 map toolbar. */
    static final class UiSettingsStandIn extends Service {
        private final MapStandIn map;

        UiSettingsStandIn(MapStandIn map) {
            super("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            this.map = map;
        }

        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1:
                    this.map.zoomControlsEnabled = data.readInt() != 0;
                    return true;
                case 3:
                    this.map.myLocationButtonEnabled = data.readInt() != 0;
                    return true;
                case 18:
                    this.map.mapToolbarEnabled = data.readInt() != 0;
                    return true;
                default:
                    return false;
            }
        }
    }

    /** The map's own location listener: 2 location changed (int 1 + Location). */
    static final class LocationListenerStandIn extends Service {
        private final MapStandIn map;

        LocationListenerStandIn(MapStandIn map) {
            super("com.google.android.gms.maps.internal.IOnLocationChangeListener");
            this.map = map;
        }

        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code != 2) {
                return false;
            }
            this.map.lastFix = data.readInt() != 0 ? Location.CREATOR.createFromParcel(data) : null;
            return true;
        }
    }
}
