/*
 * Tests three Dart channels through a scripted Host: map availability, app-link and
 * install-referrer lookups, and external links. External links include map searches and opening
 * URIs. Replies are checked for kind and value, and the intents that were started are read from
 * the application shadow in the order they were started.
 */
package app.norrira.norrira_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.start.Host;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinksAndAvailabilityTest {
    private static final String MAPS = "norrira/exchange_map";
    private static final String LINKS = "norrira/app_links";
    private static final String EXTERNAL = "norrira/external_links";

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void availability() throws Exception {
        Host host = new Host();
        // With a status of 0 but no maps key the answer is "missing_key"; with a key it is success
        // with a null value, and a status of 2 gives "unavailable".
        host.run("set playServices 0");
        host.run("set mapsKey empty");
        assertEquals("missing_key", host.call(MAPS, "availability", null).value);
        host.run("set mapsKey test-key");
        Host.Reply ok = host.call(MAPS, "availability", null);
        assertEquals("success", ok.kind);
        assertNull(ok.value);
        host.run("set playServices 2");
        assertEquals("unavailable", host.call(MAPS, "availability", null).value);
        host.run("set playServices 0");
        // Any other method name replies notImplemented.
        assertEquals("notImplemented", host.call(MAPS, "other", null).kind);
    }

    @Test
    public void appLinksAndReferrer() throws Exception {
        // A link that launched the app is held as pending; takePending hands it over once and then
        // returns null.
        Host host = new Host("https://links.example/l/abc");
        assertEquals("https://links.example/l/abc", host.call(LINKS, "takePending", null).value);
        assertNull(host.call(LINKS, "takePending", null).value);
        // A link arriving by a later intent is not held as pending, and exactly one onLink call
        // reaches Dart.
        host.run("intent https://other.example/l/x");
        assertNull(host.call(LINKS, "takePending", null).value);
        assertEquals(1, host.appCalls.stream().filter(c -> c.channel.equals(LINKS) && c.method.equals("onLink")).count());

        host.run("set referrer utm_source=test");
        Host.Reply referrer = host.call(LINKS, "installReferrer", null);
        assertEquals("success", referrer.kind);
        assertEquals("utm_source=test", referrer.value);
        // With no referrer the call still succeeds, and answers null.
        host.run("set referrer none");
        Host.Reply none = host.call(LINKS, "installReferrer", null);
        assertEquals("success", none.kind);
        assertNull(none.value);
    }

    @Test
    public void searchMapsAndOpen() throws Exception {
        Host host = new Host();
        // Without the maps app, a web search opens with the query trimmed and " near
        // latitude,longitude" appended: " cafe " becomes "cafe near 25.2,55.3".
        host.run("set mapsApp missing");
        assertEquals(true, host.call(EXTERNAL, "searchMaps", Map.of("query", " cafe ", "latitude", 25.2, "longitude", 55.3)).value);
        Intent web = nextStarted();
        assertEquals("www.google.com", web.getData().getHost());
        assertEquals("cafe near 25.2,55.3", web.getData().getQueryParameter("query"));

        // With the maps app present, a geo URI at the given point with q=cafe is sent to that
        // app's package.
        host.run("set mapsApp present");
        assertEquals(true, host.call(EXTERNAL, "searchMaps", Map.of("query", " cafe ", "latitude", 25.2, "longitude", 55.3)).value);
        Intent geo = nextStarted();
        assertEquals("com.google.android.apps.maps", geo.getPackage());
        assertTrue(geo.getDataString().startsWith("geo:25.2,55.3?") && geo.getDataString().endsWith("q=cafe"));

        // An empty query, a line break, a latitude of 91 (above 90) or an argument that is not a
        // map each make searchMaps reply false.
        assertEquals(false, host.call(EXTERNAL, "searchMaps", Map.of("query", "", "latitude", 25.2, "longitude", 55.3)).value);
        assertEquals(false, host.call(EXTERNAL, "searchMaps", Map.of("query", "cafe\n", "latitude", 25.2, "longitude", 55.3)).value);
        assertEquals(false, host.call(EXTERNAL, "searchMaps", Map.of("query", "cafe", "latitude", 91, "longitude", 55.3)).value);
        assertEquals(false, host.call(EXTERNAL, "searchMaps", "cafe").value);

        // https links open with ACTION_VIEW and tel links with ACTION_DIAL; an ftp link is refused
        // and starts nothing.
        assertEquals(true, host.call(EXTERNAL, "open", "https://example.org").value);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        assertEquals(true, host.call(EXTERNAL, "open", "tel:123").value);
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        assertEquals(false, host.call(EXTERNAL, "open", "ftp://x").value);
        assertNull(nextStarted());
    }
}
