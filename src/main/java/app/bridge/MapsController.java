/*
 * Creates and tracks Google Maps platform views for MainActivity and holds the location-permission
 * state they share. Each new view must first pass a check of the manifest API key and of Play
 * services. The view then gets a callback bound to requestLocationPermission and a CallbackAdapter
 * of kind 0 that removes it from mapViews again. The started and resumed flags are copied into the
 * view when it is created.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import app.norrira.norrira_app.MainActivity;

import app.melronix.PermissionRequestRef;

import plugin.NoopRegistry;

import platform.PlatformViewFactory;

import kotlin.jvm.internal.Intrinsics;

import services.Messenger;

import services.PlayServicesStatus;

import services.PlayServicesUtil;

import kotlin.text.StringsKt;

import java.util.LinkedHashSet;

public final class MapsController implements PlatformViewFactory {
    public final MainActivity activity;
    /**
     * The lifecycle flags are only read here, at view creation; nothing in this class assigns
     * them.
     */
    public boolean resumed;
    public boolean requestingPermission;
    public final Messenger messenger;
    public boolean started;
    public final NoopRegistry createArgsCodec = NoopRegistry.INSTANCE;
    /**
     * Keeps insertion order and ignores duplicates; views are added on creation and removed
     * through their CallbackAdapter.
     */
    public final LinkedHashSet<ExchangeMapView> mapViews = new LinkedHashSet<>();
    public final int permissionRequestCode = 22945;
    static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public MapsController(MainActivity activity, Messenger messenger) {
        Intrinsics.checkNotNullParameter(messenger, "messenger");
        this.activity = activity;
        this.messenger = messenger;
    }

    // Returns null when Maps can be used, otherwise the reason it can't.
    public final String unavailableReason() throws PackageManager.NameNotFoundException {
        MainActivity mainActivity = this.activity;
        // Without GET_META_DATA, metaData would be null.
        BaseBundle metaData = mainActivity.getPackageManager().getApplicationInfo(mainActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String string = metaData != null ? metaData.getString("com.google.android.geo.API_KEY") : null;
        if (string == null || StringsKt.isBlank(string)) {
            return "missing_key";
        }
        // Play services must report status 0 for REQUIRED_VERSION, and any other status gives
        // "unavailable"; a missing or blank key gives "missing_key" before Play services is
        // checked.
        return PlayServicesUtil.INSTANCE.checkAvailability(mainActivity, PlayServicesStatus.REQUIRED_VERSION) != 0 ? "unavailable" : null;
    }

    public final ExchangeMapView createMapView(Context context, int view, Object arg) throws PackageManager.NameNotFoundException {
        Intrinsics.checkNotNullParameter(context, "context");
        String reason = unavailableReason();
        // The reason string is not passed on; both failures throw the same IllegalStateException.
        if (reason != null) {
            throw new IllegalStateException("Google Maps configuration unavailable");
        }
        // Wraps this controller's requestLocationPermission, so a view can start the permission
        // prompt through the shared requestingPermission guard.
        PermissionRequestRef permissionRequestRef = new PermissionRequestRef(0, this, MapsController.class, "requestLocationPermission", "requestLocationPermission()V", 0, 0, 2);
        CallbackAdapter callbackAdapter = new CallbackAdapter(0, this);
        // The activity's started and resumed states are read now; later changes reach existing
        // views through the activity's lifecycle calls.
        ExchangeMapView exchangeMapView = new ExchangeMapView(context, this.messenger, view, arg, this.started, this.resumed, permissionRequestRef, callbackAdapter);
        this.mapViews.add(exchangeMapView);
        return exchangeMapView;
    }

    // Asks for fine and coarse location once; a request already running is not repeated.
    public final void requestLocationPermission() {
        if (this.requestingPermission) {
            return;
        }
        this.requestingPermission = true;
        this.activity.requestPermissions(LOCATION_PERMISSIONS, this.permissionRequestCode);
    }

    public final boolean hasLocationPermission() {
        // Either fine or coarse location is enough; the first granted permission returns true.
        for (String permission : LOCATION_PERMISSIONS) {
            if (this.activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
