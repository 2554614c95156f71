/*
 * Tests the exchange map platform view by driving a scripted Host. Each test issues text commands
 * through host.run, calls methods on a view's channel CH + id through host.call, and then checks
 * two things: the replies, and the calls the app made back on that channel, which Host keeps in
 * appCalls. The helpers share the host field, so host() must run before start, sent, last or view.
 * start creates a view with an initial camera and insets, calls its start method, and returns the
 * newest map from MapService; that map's fields record camera, padding, markers, the my-location
 * layer and lifecycle effects.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.provider.Settings;

import app.map.MapContainerView;
import app.start.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import results.CallResult;
import standin.MapService;

@RunWith(RobolectricTestRunner.class)
public class ExchangeMapViewTest {
    /**
     * Per-view channel prefix; the view with id n talks on CH + n, while plain
     * "norrira/exchange_map" is only used in the view command.
     */
    private static final String CH = "norrira/exchange_map/";
    private static final String PLACES = "[{\"name\":\"A\",\"address\":\"1 Road\"},{\"name\":\"B\",\"address\":\"2 Road\"}]";

    /**
     * A reply sink that drops everything, for sending a call without waiting on or checking its
     * reply.
     */
    private static final CallResult IGNORED = new CallResult() {
        public void success(Object result) {
        }

        public void error(String code, String message, Object details) {
        }

        public void notImplemented() {
        }
    };

    private Host host;

    /**
     * MapService.makesMap is static, so it is set back to true after every test to keep one test's
     * setting out of the next.
     */
    @After
    public void reset() {
        MapService.makesMap = true;
    }

    /**
     * Baseline for every test: a maps key and location switched on; tests change either later with
     * further "set" commands.
     */
    private Host host() throws Exception {
        host = new Host();
        host.run("set mapsKey test-key");
        host.run("set location on");
        return host;
    }

    /**
     * The view must be created before start is called, and start must reply success; the returned
     * map is whatever MapService made most recently, so calling start again on a started view
     * returns the same map.
     */
    private MapService.MapStandIn start(int id) throws Exception {
        host.run("view norrira/exchange_map " + id + " {\"latitude\":25.2,\"longitude\":55.27,\"topInset\":40,\"bottomInset\":10}");
        assertEquals("success", host.call(CH + id, "start", null).kind);
        return MapService.latest();
    }

    /**
     * Collects, in sending order, the arguments of every app call on this view's channel with the
     * given method.
     */
    private List<Object> sent(int id, String method) {
        List<Object> out = new ArrayList<>();
        for (Host.AppCall c : host.appCalls) {
            if (c.channel.equals(CH + id) && c.method.equals(method)) {
                out.add(c.arguments);
            }
        }
        return out;
    }

    /**
     * Returns the string "none" instead of null when nothing was sent, because null is itself a
     * real argument (a map tap sends selection null).
     */
    private Object last(int id, String method) {
        List<Object> all = sent(id, method);
        return all.isEmpty() ? "none" : all.get(all.size() - 1);
    }

    /**
     * Looks the platform view up by id in the engine's controller; the cast fails if another view
     * type holds that id.
     */
    private ExchangeMapView view(int id) {
        return (ExchangeMapView) host.activity.flutterEngine.platformViewsController.views.get(id);
    }

    // Start makes the map ready with zoomState, centre at 16 and the insets as padding.
    @Test
    public void startShowsMapOrTimesOut() throws Exception {
        host();
        MapService.MapStandIn map = start(1);
        assertEquals(List.of("ready"), sent(1, "status"));
        // Zoom starts at 16, and the first zoomState already reports it.
        assertEquals(16.0, (Double) ((Map) last(1, "zoomState")).get("zoom"), 0.0);
        assertEquals(25.2, map.target.latitude, 1e-9);
        assertEquals(55.27, map.target.longitude, 1e-9);
        assertEquals(16.0f, map.zoom, 0.0f);
        // Insets arrive in logical pixels and become padding as inset times density, truncated to
        // int; for example, at a density of 2.0, topInset 40 gives 80 and bottomInset 10 gives 20.
        float density = host.activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (40 * density), map.paddingTop);
        assertEquals((int) (10 * density), map.paddingBottom);
        MapContainerView shown = (MapContainerView) view(1).getView();
        assertSame(view(1).mapView, shown);
        // A second start on a running view creates no new map and sends no second status.
        host.call(CH + 1, "start", null);
        assertSame(map, MapService.latest());
        assertEquals(1, sent(1, "status").size());

        // With the map never reporting ready, nothing arrives after waiting 19, and a single
        // "timeout" arrives after 21 in total, so the deadline lies between the two.
        host.run("set mapReady false");
        start(2);
        host.run("wait 19");
        assertTrue(sent(2, "status").isEmpty());
        host.run("wait 2");
        assertEquals(List.of("timeout"), sent(2, "status"));

        // Without a maps key, creating a view fails, and Host reports it as an error line for view
        // 3.
        host.run("set mapsKey empty");
        host.run("view norrira/exchange_map 3 {}");
        assertTrue(host.lines.get(host.lines.size() - 1).contains("3 error"));
    }

    // Geocoded places become markers; one status per request; the newest request wins.
    @Test
    public void placesBecomeMarkers() throws Exception {
        host();
        host.run("geocoder [{\"latitude\":25.21,\"longitude\":55.28}]");
        host.run("view norrira/exchange_map 1 {\"latitude\":25.2,\"longitude\":55.27}");
        // Places sent before start are held: no status until the map is ready, after which the
        // held request produces the second "ready".
        host.run("call norrira/exchange_map/1 updatePlaces " + PLACES);
        assertTrue(sent(1, "status").isEmpty());
        MapService.MapStandIn map = start(1);
        assertEquals(List.of("ready", "ready"), sent(1, "status"));
        // One marker per place, in list order.
        assertEquals(2, map.markers.size());
        assertEquals("B", map.markers.get(1).title);

        // C's blank address fails while D resolves, so the status is "address_error" yet D's
        // marker replaces the previous two.
        host.run("call norrira/exchange_map/1 updatePlaces [{\"name\":\"C\",\"address\":\" \"},{\"name\":\"D\",\"address\":\"4 Road\"}]");
        assertEquals("address_error", last(1, "status"));
        assertEquals(1, map.markers.size());
        // The geocoder now answers about 1.3 degrees of latitude north of the centre, and both
        // places are dropped, so a result that far from the map counts as unresolved.
        host.run("geocoder [{\"latitude\":26.5,\"longitude\":55.27}]");
        host.run("call norrira/exchange_map/1 updatePlaces " + PLACES);
        assertEquals("address_error", last(1, "status"));
        assertEquals(0, map.markers.size());
        host.run("call norrira/exchange_map/1 updatePlaces []");
        // An empty place list is reported as "empty" rather than as an error.
        assertEquals("empty", last(1, "status"));

        host.run("geocoder [{\"latitude\":25.21,\"longitude\":55.28}]");
        int before = sent(1, "status").size();
        // Two requests before anything settles: only the second one's markers and status arrive.
        host.messenger.callFromDart(CH + 1, "updatePlaces", Host.parse(PLACES), IGNORED);
        host.call(CH + 1, "updatePlaces", Host.parse("[{\"name\":\"E\",\"address\":\"5 Road\"}]"));
        assertEquals(before + 1, sent(1, "status").size());
        assertEquals(1, map.markers.size());
        assertEquals("E", map.markers.get(0).title);
    }

    // Zoom steps from 16, clamped at the maximum; no map gives an empty state; no animation when off.
    @Test
    public void zoomSteps() throws Exception {
        host();
        MapService.MapStandIn map = start(1);
        host.call(CH + 1, "zoomIn", null);
        Map state = (Map) host.call(CH + 1, "zoomIn", null).value;
        assertEquals(18.0, (Double) state.get("zoom"), 0.0);
        assertEquals(7, map.lastCameraCode);
        // Four more steps would reach 22, but the zoom stops at 21, and the reply equals the
        // zoomState sent to Dart.
        for (int i = 0; i < 4; i++) {
            state = (Map) host.call(CH + 1, "zoomIn", null).value;
        }
        assertEquals(21.0, (Double) state.get("zoom"), 0.0);
        assertEquals(state, last(1, "zoomState"));
        assertEquals(20.0, (Double) ((Map) host.call(CH + 1, "zoomOut", null).value).get("zoom"), 0.0);

        // View 2 is never started, so it has no map and zoomIn answers with an empty state.
        host.run("view norrira/exchange_map 2 {}");
        assertTrue(((Map) host.call(CH + 2, "zoomIn", null).value).isEmpty());
        // With animator duration scale 0, zoomOut still steps from 16 to 15, but records camera
        // code 4 in place of the animated one.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        MapService.MapStandIn still = start(3);
        host.call(CH + 3, "zoomOut", null);
        assertEquals(4, still.lastCameraCode);
        assertEquals(15.0f, still.zoom, 0.0f);
    }

    // Dart's selectPlace, marker taps and map taps drive `selection`.
    @Test
    public void selection() throws Exception {
        host();
        host.run("geocoder [{\"latitude\":25.21,\"longitude\":55.28}]");
        MapService.MapStandIn map = start(1);
        host.run("call norrira/exchange_map/1 updatePlaces " + PLACES);
        // Zooming to 17 first shows that selectPlace moves the camera to the place's geocoded
        // point at zoom 16, not the current zoom.
        host.call(CH + 1, "zoomIn", null);
        assertEquals(Boolean.TRUE, host.call(CH + 1, "selectPlace", 1).value);
        assertEquals(16.0f, map.zoom, 0.0f);
        assertEquals(25.21, map.target.latitude, 1e-9);
        assertEquals(1, last(1, "selection"));
        // Index 5 is past the two places: the reply is false and no selection is sent, which is
        // why only three selections are counted at the end.
        assertEquals(Boolean.FALSE, host.call(CH + 1, "selectPlace", 5).value);
        host.run("tap marker 0");
        assertEquals(0, last(1, "selection"));
        // Tapping the map off any marker clears the selection by sending null.
        host.run("tap map 25.0 55.0");
        assertNull(last(1, "selection"));
        assertEquals(3, sent(1, "selection").size());
    }

    // The locate flow through permission, fix, refusal, timeout and location off.
    @Test
    public void locate() throws Exception {
        host();
        // View 2 has no started map, so locate reports "unavailable" straight away.
        host.run("view norrira/exchange_map 2 {}");
        host.call(CH + 2, "locate", null);
        assertEquals("unavailable", last(2, "locationStatus"));

        MapService.MapStandIn map = start(1);
        // Without permission, locate reports "requesting" and asks for permission with request
        // code 22945.
        host.call(CH + 1, "locate", null);
        assertEquals("requesting", last(1, "locationStatus"));
        assertEquals(22945, shadowOf(host.activity).getLastRequestedPermission().requestCode);
        // A refusal reports "denied" and leaves the my-location layer off.
        host.run("permission deny");
        assertEquals("denied", last(1, "locationStatus"));
        assertFalse(map.myLocationEnabled);

        host.call(CH + 1, "locate", null);
        host.run("permission grant");
        assertTrue(map.myLocationEnabled);
        // A fix reports "found" and moves the camera to it at zoom 16, keeping the fix in lastFix.
        host.run("location 25.3 55.4");
        assertEquals("found", last(1, "locationStatus"));
        assertEquals(25.3, map.target.latitude, 1e-9);
        assertEquals(16.0f, map.zoom, 0.0f);
        assertEquals(55.4, map.lastFix.getLongitude(), 1e-9);

        host.call(CH + 1, "locate", null);
        // With no fix arriving, the same wait of 16 that is used below produces "timeout".
        host.run("wait 16");
        assertEquals("timeout", last(1, "locationStatus"));

        // With location switched off, locate reports "disabled"; locationSettings then opens the
        // system location settings screen and replies true.
        host.run("set location off");
        host.call(CH + 1, "locate", null);
        assertEquals("disabled", last(1, "locationStatus"));
        assertEquals(Boolean.TRUE, host.call(CH + 1, "locationSettings", null).value);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    // Lifecycle reaches every view; later views see the current state; destroy removes them.
    @Test
    public void lifecycleReachesEveryView() throws Exception {
        host();
        // Granting permission up front lets each map turn on its my-location layer as soon as it
        // is ready.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        MapService.MapStandIn first = start(1);
        MapService.MapStandIn second = start(2);
        assertTrue(first.myLocationEnabled && second.myLocationEnabled);

        // With permission already granted, locate sends no "requesting"; the later "none" shows
        // that the pause also ends the pending locate, since waiting 16 otherwise yields
        // "timeout".
        host.call(CH + 2, "locate", null);
        host.run("lifecycle pause");
        // A map that becomes ready while the activity is paused asks for no location updates.
        start(4);
        assertTrue(shadowOf(host.activity.getSystemService(LocationManager.class)).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        host.activity.flutterEngine.platformViewsController.dispose(4);
        host.run("wait 16");
        assertEquals("none", last(2, "locationStatus"));
        // Stop turns the layer off on every map, and a map started while stopped comes up with it
        // off until start and resume.
        host.run("lifecycle stop");
        assertFalse(first.myLocationEnabled || second.myLocationEnabled);
        MapService.MapStandIn third = start(3);
        assertFalse(third.myLocationEnabled);
        host.run("lifecycle start");
        host.run("lifecycle resume");
        assertTrue(first.myLocationEnabled && second.myLocationEnabled && third.myLocationEnabled);

        // Low memory is forwarded once to each live map.
        host.run("lifecycle lowmemory");
        assertEquals(List.of(1, 1, 1), List.of(first.lowMemoryCount, second.lowMemoryCount, third.lowMemoryCount));

        // Disposing a view destroys its map and removes it from mapsController, leaving the other
        // two.
        host.activity.flutterEngine.platformViewsController.dispose(2);
        assertTrue(second.viewDestroyed);
        assertEquals(2, host.activity.mapsController.mapViews.size());
        host.run("lifecycle pause");
        host.run("lifecycle stop");
        // Destroying the activity destroys the remaining maps and empties the controller.
        host.run("lifecycle destroy");
        assertTrue(first.viewDestroyed && third.viewDestroyed);
        assertTrue(host.activity.mapsController.mapViews.isEmpty());
    }
}
