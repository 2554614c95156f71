/*
 * Receives binder callbacks from the maps service and routes them to the map view, with one stub
 * class serving seven listener interfaces picked by the constructor used. Each constructor passes
 * its interface descriptor to RemoteStub and stores a kind and a target; onTransact switches on
 * kind, reads the parcel, casts target to the type that kind was built with and acts on the
 * ExchangeMapView behind it. The map-ready branch builds the other stubs and registers them
 * through the map delegate, so later camera, marker, click and location events come back into this
 * same method. Codes other than 1, and 2 for the location source, return false.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.referrer.InstallReferrerCallback;

import app.bridge.ExchangeMapView;
import app.bridge.MapMethodHandler;
import app.bridge.MultiTask;
import app.bridge.ProtocolParser;

import app.binder.MarkerDelegate;
import app.binder.MarkerProxy;
import app.binder.ParcelUtil;
import app.camera.SafeParcelWriterHolder;
import app.channel.MethodChannelWrapper;
import app.delegates.GoogleMapDelegate;
import app.delegates.LocationChangeListener;
import app.delegates.UiSettingsDelegate;
import app.errors.RemoteCallException;
import app.location.LocationChangeCallback;
import app.maps.EventSink;
import app.model.MapStyleOptions;
import app.model.MarkerReference;
import app.remote.RemoteProxy;
import app.stub.RemoteStub;
import app.ui.MapUiSettings;

import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;
import java.util.Map;

public final class MapEventStub extends RemoteStub {
	// Selects which listener interface this stub serves
	public final int kind;
	/**
	 * Holds the callback for this kind: a ProtocolParser for kind 1, the ExchangeMapView for kind
	 * 2, a MultiTask for kind 0 and a MapMethodHandler for kinds 3 to 6; onTransact casts it by
	 * kind, so it must match the constructor that set the kind.
	 */
	public final Object target;

	public MapEventStub(InstallReferrerCallback delegate, ProtocolParser callback) {
		super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 5);
		this.target = callback;
		this.kind = 1;
	}

	public MapEventStub(EventSink map, ExchangeMapView view) {
		super("com.google.android.gms.maps.internal.ILocationSourceDelegate", 5);
		this.target = view;
		this.kind = 2;
	}

	/**
	 * Kind 6 is served by the default branch of onTransact, which also catches any kind not listed
	 * there.
	 */
	public MapEventStub(EventSink map, MapMethodHandler handler, int tag) {
		super("com.google.android.gms.maps.internal.IOnMapClickListener", 5);
		this.target = handler;
		this.kind = 6;
	}

	public MapEventStub(EventSink map, MapMethodHandler handler, char tag) {
		super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 5);
		this.target = handler;
		this.kind = 5;
	}

	public MapEventStub(EventSink map, MapMethodHandler handler, byte tag) {
		super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 5);
		this.target = handler;
		this.kind = 4;
	}

	public MapEventStub(EventSink map, MapMethodHandler handler) {
		super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 5);
		this.target = handler;
		this.kind = 3;
	}

	public MapEventStub(EventSink map, MultiTask task) {
		super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 5);
		this.target = task;
		this.kind = 0;
	}

	/**
	 * Returns true once a known code has been read and answered with writeNoException, and false
	 * for a code the selected interface does not define, leaving the reply untouched.
	 */
	@Override public final boolean onTransact(int code, Parcel data, Parcel reply) {
		Object target = this.target;
		boolean handled = true;
		switch (this.kind) {
			case 0:
				if (code == 1) {
					// A null binder gives a null delegate that still becomes a MarkerReference; a
					// local object of the expected interface is used directly, anything else is
					// wrapped in a MarkerProxy.
					IBinder binder = data.readStrongBinder();
					MarkerDelegate markerDelegate;
					if (binder == null) {
						markerDelegate = null;
					} else {
						IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
						markerDelegate = local instanceof MarkerDelegate ? (MarkerDelegate) local
								: new MarkerProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 2);
					}

					// The binder is read before the end-of-data check because that is the order of the
					// parcel's contents.
					ParcelUtil.enforceNoDataAvail(data);
					MarkerReference marker = new MarkerReference(markerDelegate);
					MultiTask task = (MultiTask) target;
					ExchangeMapView view = (ExchangeMapView) task.owner;
					EventSink map = (EventSink) task.payload;
					view.targetZoom = null;

					// Look up the id under which the clicked marker is stored
					Iterator iterator = view.markers.entrySet().iterator();
					Object found;
					// Entries are compared with areEqual, which allows null on either side, so the
					// match depends on MarkerReference equality; with no match found ends as null
					// and selectedIndex becomes null.
					do {
						if (!iterator.hasNext()) {
							found = null;
							break;
						}
						found = iterator.next();
					} while (!Intrinsics.areEqual(((Map.Entry) found).getValue(), marker));

					Map.Entry entry = (Map.Entry) found;
					view.selectedIndex = entry != null ? (Integer) entry.getKey() : null;
					LatLng position = marker.getPosition();

					// Zoom in to at least 16, but not past the map's maximum
					float zoom = 16.0F;
					float currentZoom = map.getCameraPosition().zoom;
					// For example a current zoom of 12 gives 16, 18 stays 18, and with a maximum
					// of 14 the 16 is cut to 14 on the next step.
					if (!(currentZoom < 16.0F)) {
						zoom = currentZoom;
					}

					float maxZoom = map.getMaxZoomLevel();
					map.moveCamera(SafeParcelWriterHolder.newLatLngZoom(position, zoom > maxZoom ? maxZoom : zoom));
					// updateSelection runs only after selectedIndex has been set from the lookup
					// above.
					view.updateSelection();
					reply.writeNoException();
					// The int 1 is the listener's boolean result, written after the no-exception
					// header.
					reply.writeInt(1);
					return handled;
				}
				return false;
			case 1:
				if (code == 1) {
					IBinder binder = data.readStrongBinder();
					GoogleMapDelegate mapDelegate;
					if (binder == null) {
						mapDelegate = null;
					} else {
						IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
						mapDelegate = local instanceof GoogleMapDelegate ? (GoogleMapDelegate) local
								: new GoogleMapDelegate(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 2);
					}

					ParcelUtil.enforceNoDataAvail(data);
					// The EventSink built here is both stored on the view and passed into every
					// stub registered below.
					EventSink map = new EventSink(mapDelegate);
					ExchangeMapView view = ((ProtocolParser) target).view;
					// A disposed view skips all setup, but the call is still answered with
					// writeNoException.
					if (!view.disposed) {
						Map params = view.params;
						MethodChannelWrapper channel = view.channel;
						view.googleMap = map;

						// Hide the labels of points of interest
						MapStyleOptions style = new MapStyleOptions("[{\"featureType\":\"poi\",\"elementType\":\"labels\",\"stylers\":[{\"visibility\":\"off\"}]}]");
						RemoteProxy delegate = (GoogleMapDelegate) map.delegate;
						// The reply's int is read and discarded and the reply recycled; a
						// RemoteException here, as in each call below, is rethrown as
						// RemoteCallException and ends the remaining setup.
						try {
							Parcel request = delegate.obtainData();
							ParcelUtil.writeParcelable(request, style);
							Parcel response = delegate.transactForReply(request, 91);
							response.readInt();
							response.recycle();
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						// Each registration makes a fresh handler and stub, writes the stub's
						// binder into a request on the map delegate and sends it with its own
						// transaction code; the following registrations repeat this, differing
						// only in the stub's kind.
						MapMethodHandler idleHandler = new MapMethodHandler(view);
						try {
							MapEventStub stub = new MapEventStub(map, idleHandler, '\0');
							Parcel request = delegate.obtainData();
							ParcelUtil.writeBinder(request, stub);
							delegate.transactVoid(request, 99);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						MapMethodHandler moveStartedHandler = new MapMethodHandler(view);
						try {
							MapEventStub stub = new MapEventStub(map, moveStartedHandler);
							Parcel request = delegate.obtainData();
							ParcelUtil.writeBinder(request, stub);
							delegate.transactVoid(request, 96);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						MapMethodHandler moveHandler = new MapMethodHandler(view);
						try {
							MapEventStub stub = new MapEventStub(map, moveHandler, (byte) 0);
							Parcel request = delegate.obtainData();
							ParcelUtil.writeBinder(request, stub);
							delegate.transactVoid(request, 97);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						// The marker stub's MultiTask carries the view as owner and the map as
						// payload, which case 0 reads back.
						MultiTask markerTask = new MultiTask(view, 0, map);
						try {
							MapEventStub stub = new MapEventStub(map, markerTask);
							Parcel request = delegate.obtainData();
							ParcelUtil.writeBinder(request, stub);
							delegate.transactVoid(request, 30);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						MapMethodHandler clickHandler = new MapMethodHandler(view);
						try {
							MapEventStub stub = new MapEventStub(map, clickHandler, 0);
							Parcel request = delegate.obtainData();
							ParcelUtil.writeBinder(request, stub);
							delegate.transactVoid(request, 28);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						// zoomState is pushed over the channel once the listeners are in place,
						// the same message the idle case sends after each camera stop.
						channel.invokeMethod("zoomState", view.getZoomState(), null);

						// Three UI settings calls each send a single 0 under different codes, and
						// each fetches the UiSettings wrapper again.
						MapUiSettings settings = map.getUiSettings();
						try {
							RemoteProxy settingsDelegate = (UiSettingsDelegate) settings.delegate;
							Parcel request = settingsDelegate.obtainData();
							request.writeInt(0);
							settingsDelegate.transactVoid(request, 18);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						MapUiSettings settings1 = map.getUiSettings();
						try {
							RemoteProxy settingsDelegate = (UiSettingsDelegate) settings1.delegate;
							Parcel request = settingsDelegate.obtainData();
							request.writeInt(0);
							settingsDelegate.transactVoid(request, 1);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						MapUiSettings settings3 = map.getUiSettings();
						try {
							RemoteProxy settingsDelegate = (UiSettingsDelegate) settings3.delegate;
							Parcel request = settingsDelegate.obtainData();
							request.writeInt(0);
							settingsDelegate.transactVoid(request, 3);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						try {
							// The view itself becomes the target of a kind-2 stub, registered
							// before updateLocationState runs.
							MapEventStub stub = new MapEventStub(map, view);
							Parcel request = delegate.obtainData();
							ParcelUtil.writeBinder(request, stub);
							delegate.transactVoid(request, 24);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						view.updateLocationState();

						// Insets are given in dp and converted to pixels
						float density = view.context.getResources().getDisplayMetrics().density;
						// A missing or non-numeric topInset falls back to 100 dp and bottomInset
						// to 0; the cast to int truncates, so with density 2.75 the default top
						// gives 275 px and a bottomInset of 10 gives 27 px.
						Object top = params.get("topInset");
						Number topNumber;
						if (top instanceof Number) {
							topNumber = (Number) top;
						} else {
							topNumber = null;
						}

						double topInset = topNumber != null ? topNumber.doubleValue() : 100.0;
						double scale = density;
						int topPadding = (int) (topInset * scale);
						Object bottom = params.get("bottomInset");
						Number bottomNumber;
						if (bottom instanceof Number) {
							bottomNumber = (Number) bottom;
						} else {
							bottomNumber = null;
						}

						int bottomPadding = (int) ((bottomNumber != null ? bottomNumber.doubleValue() : 0.0) * scale);
						try {
							Parcel request = delegate.obtainData();
							// The two pixel insets are written with a zero before each.
							request.writeInt(0);
							request.writeInt(topPadding);
							request.writeInt(0);
							request.writeInt(bottomPadding);
							delegate.transactVoid(request, 39);
						} catch (RemoteException e) {
							throw new RemoteCallException(e);
						}

						map.animateCamera(SafeParcelWriterHolder.newLatLngZoom(view.center, 16.0F));
						// Cancels any pending mapTimeout before the map reports ready and
						// tracking starts.
						view.mainHandler.removeCallbacks(view.mapTimeout);
						// status ready is sent only after listeners, settings and padding are
						// applied, and before tracking starts.
						channel.invokeMethod("status", "ready", null);
						view.startTracking();
					}

					reply.writeNoException();
				} else {
					handled = false;
				}
				return handled;
			case 2: {
				// Code 1 activates the source and code 2 deactivates it; both end in
				// writeNoException, while other codes return false without touching the reply.
				ExchangeMapView view = (ExchangeMapView) target;
				if (code != 1) {
					if (code != 2) {
						return false;
					}

					view.removeLocationUpdates();
					view.locationDelegate = null;
				} else {
					// A null binder leaves listener null, and LocationChangeCallback is still
					// created with this stub and that listener before requestLocation is called.
					LocationChangeListener listener = null;
					IBinder binder = data.readStrongBinder();
					if (binder != null) {
						IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
						listener = local instanceof LocationChangeListener ? (LocationChangeListener) local
								: new LocationChangeListener(binder, "com.google.android.gms.maps.internal.IOnLocationChangeListener", 2);
					}

					ParcelUtil.enforceNoDataAvail(data);
					view.locationDelegate = new LocationChangeCallback(this, listener);
					view.requestLocation();
				}

				reply.writeNoException();
				return handled;
			}
			case 3:
				if (code == 1) {
					// Only a reason of 1 clears targetZoom; any other reason leaves it as it is.
					int reason = data.readInt();
					ParcelUtil.enforceNoDataAvail(data);
					ExchangeMapView view = ((MapMethodHandler) target).view;
					if (reason == 1) {
						view.targetZoom = null;
					}

					reply.writeNoException();
				} else {
					handled = false;
				}
				return handled;
			case 4:
				// Every camera move callback refreshes the selection.
				if (code == 1) {
					((MapMethodHandler) target).view.updateSelection();
					reply.writeNoException();
				} else {
					handled = false;
				}
				return handled;
			case 5:
				if (code == 1) {
					ExchangeMapView view = ((MapMethodHandler) target).view;
					// On a disposed view the idle callback does nothing but still replies.
					if (!view.disposed) {
						view.targetZoom = null;
						view.channel.invokeMethod("zoomState", view.getZoomState(), null);
						view.updateSelection();
					}

					reply.writeNoException();
				} else {
					handled = false;
				}
				return handled;
			default:
				if (code == 1) {
					Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
					// An int of 0 before the LatLng marks it absent, and a null position then
					// fails checkNotNull with an exception.
					LatLng position = data.readInt() == 0 ? null : creator.createFromParcel(data);
					ParcelUtil.enforceNoDataAvail(data);
					ExchangeMapView view = ((MapMethodHandler) target).view;
					Intrinsics.checkNotNull(position, "it");
					// A map click clears the selectedIndex that a marker click set, then refreshes
					// the selection.
					view.selectedIndex = null;
					view.updateSelection();
					reply.writeNoException();
				} else {
					handled = false;
				}
				return handled;
		}
	}
}
