package app.start;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import app.bridge.ExchangeMapView;
import app.norrira.norrira_app.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import results.CallResult;
import services.Messenger;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Android host side: starts MainActivity under Robolectric with the Flutter-engine stand-in,
 * plays the Dart side and the device, and prints every reply Dart gets and every call the app
 * sends to Dart. It creates nothing of the app's beyond starting MainActivity.
 */
public final class Host {
    /** A reply as the Dart side sees it; kind stays null until the reply arrives. */
    public static final class Reply implements CallResult {
        public final String channel;
        public final String method;
        /**
         * Stays null until one of the three result methods runs, so after call it is null only if
         * the app gave no answer within settle.
         */
        public String kind;
        public Object value;
        public String code;
        public String message;
        final Host host;

        Reply(Host host, String channel, String method) {
            this.host = host;
            this.channel = channel;
            this.method = method;
        }

        @Override
        public void success(Object result) {
            kind = "success";
            value = result;
            // The result is printed through json, so map keys come out sorted and output lines
            // compare stably between runs.
            host.print("reply " + channel + " " + method + " success " + json(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            kind = "error";
            code = errorCode;
            message = errorMessage;
            // Only the code and message are kept and printed; the error details reach neither the
            // line nor the Reply.
            host.print("reply " + channel + " " + method + " error " + errorCode + " " + json(errorMessage));
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
            host.print("reply " + channel + " " + method + " notImplemented");
        }
    }

    /** A call the app sent to Dart. */
    public static final class AppCall {
        public final String channel;
        public final String method;
        public final Object arguments;

        AppCall(String channel, String method, Object arguments) {
            this.channel = channel;
            this.method = method;
            this.arguments = arguments;
        }
    }

    /**
     * Every printed line, in order, whether or not echo is set.
     */
    public final List<String> lines = new ArrayList<>();
    public final List<AppCall> appCalls = new ArrayList<>();
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final Messenger messenger;
    private final PrintStream echo;
    /**
     * Set by the first mapsApp setting after it registers the browser and dialer, so later
     * settings do not register them again.
     */
    private boolean appsRegistered;

    public Host() {
        this(null, null);
    }

    public Host(String launchUri) {
        this(launchUri, null);
    }

    public Host(String launchUri, PrintStream echo) {
        this.echo = echo;
        // The device's key store, as the device has it.
        keystore.AndroidKeyStoreProvider.install();
        // Each start begins with the stand-ins' default settings.
        services.PlayServicesUtil.status = 0;
        referrer.ReferrerClient.referrer = null;
        standin.MapService.makesMap = true;
        standin.CredentialService.status = 8;
        Geocoding.answer(null);
        Intent intent = launchUri == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(launchUri));
        // The explicit component makes the intent go to MainActivity whatever action it carries.
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Only create runs here, so the Dart handler below is in place before start, resume and
        // visible run.
        controller = Robolectric.buildActivity(MainActivity.class, intent).create();
        activity = controller.get();
        messenger = activity.flutterEngine.dartExecutor.messenger;
        messenger.dart = (channel, method, arguments, reply) -> {
            appCalls.add(new AppCall(channel, method, arguments));
            print("dart " + channel + " " + method + " " + json(arguments));
            if (reply != null) {
                reply.success(null);
            }
        };
        controller.start().postCreate(null).resume().visible();
        settle();
    }

    void print(String line) {
        lines.add(line);
        if (echo != null) {
            echo.println(line);
        }
    }

    /** A Dart call on a method channel; settles and returns the reply. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply(this, channel, method);
        // The app may answer after this returns, on its executor or on the main looper; settle
        // lets both finish before the reply is handed back.
        messenger.callFromDart(channel, method, arguments, reply);
        settle();
        return reply;
    }

    /** One script line (see the README), then settles. */
    public void run(String line) throws Exception {
        // Splits into at most four words, so the last keeps its spaces: in call norrira/session
        // write {"value":"a b"}, w[3] is the whole JSON.
        String[] w = line.trim().split("\\s+", 4);
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        switch (w[0]) {
            case "call":
                call(w[1], w[2], w.length > 3 ? parse(w[3]) : null);
                return;
            case "view":
                try {
                    // A failure to create the view is printed instead of thrown, so the script
                    // carries on after a bad view line.
                    activity.flutterEngine.platformViewsController.create(activity, w[1], Integer.parseInt(w[2]), w.length > 3 ? parse(w[3]) : null);
                    print("view " + w[1] + " " + w[2] + " created");
                } catch (Exception e) {
                    print("view " + w[1] + " " + w[2] + " error " + json(e.getMessage()));
                }
                break;
            case "intent":
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(w[1])));
                break;
            case "lifecycle":
                switch (w[1]) {
                    case "start": controller.start(); break;
                    case "resume": controller.resume(); break;
                    case "pause": controller.pause(); break;
                    case "stop": controller.stop(); break;
                    case "destroy": controller.destroy(); break;
                    case "lowmemory": activity.onLowMemory(); break;
                    default: throw new IllegalArgumentException("lifecycle " + w[1]);
                }
                break;
            case "permission": {
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request == null) {
                    print("permission: no request");
                    break;
                }
                // Any word other than grant denies.
                boolean grant = w[1].equals("grant");
                // Every permission of the last request gets the same answer.
                int[] results = new int[request.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                if (grant) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                } else {
                    shadowOf(app).denyPermissions(request.requestedPermissions);
                }
                // As the activity's own dispatch does: the request is no longer running.
                ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            }
            case "location": {
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(w[1]));
                location.setLongitude(Double.parseDouble(w[2]));
                // The location has a fixed 5 m accuracy and is stamped with the current wall-clock
                // and elapsed-realtime times.
                location.setAccuracy(5f);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(locationManager).simulateLocation(location);
                break;
            }
            case "geocoder":
                // substring(8) drops the word geocoder and keeps the rest, spaces included, as one
                // JSON array; a bare geocoder line clears the answers.
                Geocoding.answer(w.length > 1 ? (List<?>) parse(line.trim().substring(8).trim()) : null);
                break;
            case "wait":
                // Seconds may be fractional: wait 1.5 idles the main looper for 1500 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(w[1]) * 1000)));
                break;
            case "tap":
                if (w[1].equals("marker")) {
                    standin.MapService.latest().tapMarker(Integer.parseInt(w[2]));
                } else {
                    standin.MapService.latest().tapMap(Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                }
                break;
            case "set":
                set(w[1], w.length > 2 ? line.trim().split("\\s+", 3)[2] : "", app, locationManager);
                break;
            default:
                throw new IllegalArgumentException("unknown script line: " + line);
        }
        settle();
    }

    private void set(String name, String value, Application app, LocationManager locationManager) {
        switch (name) {
            case "mapsKey": {
                String key = value.equals("empty") ? "" : value;
                ShadowPackageManager pm = shadowOf(app.getPackageManager());
                // The key goes into the package manager's stored package info and also into the
                // application info already handed out, if that has metadata, so either lookup sees
                // it.
                Bundle meta = pm.getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
                meta.putString("com.google.android.geo.API_KEY", key);
                if (app.getApplicationInfo().metaData != null) {
                    app.getApplicationInfo().metaData.putString("com.google.android.geo.API_KEY", key);
                }
                break;
            }
            case "playServices":
                services.PlayServicesUtil.status = Integer.parseInt(value);
                break;
            case "referrer":
                // The word none clears the referrer.
                referrer.ReferrerClient.referrer = value.equals("none") ? null : value;
                break;
            case "credentialStatus":
                standin.CredentialService.status = Integer.parseInt(value);
                break;
            case "mapReady":
                standin.MapService.makesMap = Boolean.parseBoolean(value);
                break;
            case "location":
                // Any value other than on turns location off.
                shadowOf(locationManager).setLocationEnabled(value.equals("on"));
                break;
            case "mapsApp": {
                ShadowPackageManager pm = shadowOf(app.getPackageManager());
                if (!appsRegistered) {
                    appsRegistered = true;
                    register(pm, "org.example.browser", Intent.ACTION_VIEW, "https");
                    register(pm, "org.example.dialer", Intent.ACTION_DIAL, "tel");
                    // With checkActivities on, startActivity fails for intents that no registered
                    // activity handles, so the browser and dialer are registered first to keep
                    // https and tel intents resolvable.
                    shadowOf(app).checkActivities(true);
                }
                ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.apps.maps.Main");
                if (value.equals("present")) {
                    register(pm, maps.getPackageName(), Intent.ACTION_VIEW, "geo");
                } else {
                    // Any value other than present removes the maps activity, so geo intents no
                    // longer resolve to it.
                    pm.removeActivity(maps);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("unknown setting: " + name);
        }
    }

    /**
     * Each app gets one activity named pkg.Main with a filter for the action and scheme. The
     * filter carries the DEFAULT category, which implicit intents need in order to match.
     */
    private static void register(ShadowPackageManager pm, String pkg, String action, String scheme) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(component, filter);
    }

    /** Lets the session executor, any geocoding thread and the main looper run until all is done. */
    public void settle() {
        // Runs four rounds, because looper work can queue executor or geocoding work and the other
        // way round. Each round first waits for background work, then idles the looper.
        for (int round = 0; round < 4; round++) {
            try {
                if (!activity.executor.isShutdown()) {
                    // Waits for an empty task; on a single-thread executor that means every
                    // earlier task has finished. A shut-down executor is skipped because it would
                    // reject the task.
                    activity.executor.submit(() -> { }).get(30, TimeUnit.SECONDS);
                }
                if (activity.mapsController != null) {
                    // A copy of the view list is iterated, so the wait does not walk the live
                    // list.
                    for (ExchangeMapView view : new ArrayList<>(activity.mapsController.mapViews)) {
                        Thread thread = view.geocodeThread;
                        if (thread != null) {
                            thread.join(30000);
                        }
                    }
                }
            } catch (Exception e) {
                // A timeout, an interruption or a task failure stops the run as an
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Script JSON to the values Dart's codec delivers: maps, lists, Integer/Long, Double, String, Boolean. */
    public static Object parse(String json) throws Exception {
        // Only the first JSON value in the text is read.
        return plain(new JSONTokener(json).nextValue());
    }

    private static Object plain(Object value) throws Exception {
        // JSON null becomes Java null, at the top level and inside maps and lists.
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            // Key order is not kept here; json sorts keys when it prints.
            Map<String, Object> map = new java.util.HashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        return value;
    }

    /** A value as one line of JSON, map keys sorted. */
    public static String json(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            // quote escapes slashes as \/, and that is undone so URLs print as written.
            return JSONObject.quote((String) value).replace("\\/", "/");
        }
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            // Keys are sorted through a TreeMap, so they must be mutually comparable, and each is
            // printed as a quoted string: {b:1, a:2} prints as {"a":2,"b":1}.
            for (Map.Entry<?, ?> e : new TreeMap<Object, Object>((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        // Numbers and booleans print through String.valueOf, so 1.0 stays 1.0 and true prints as
        // true.
        return String.valueOf(value);
    }
}
