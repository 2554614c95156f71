/*
 * Routes platform channel calls for MainActivity, and kind picks one of four handlers: Maps
 * availability, session storage, pending and install-referrer links, or opening external maps and
 * links. Unknown method names are answered with notImplemented. Session storage work is queued on
 * the activity's executor as a FirebaseInitTask of kind 0, which sends the reply later. Arguments
 * are checked by type here before anything is started.
 */
package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.norrira.norrira_app.MainActivity;

import calls.PlatformCall;

import kotlin.collections.CollectionsKt;

import installs.InstallReferrerCallback;

import plugin.CallHandler;

import referrer.ReferrerClient;

import results.CallResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class MethodCallRouter implements CallHandler {
    public final int kind;
    public final MainActivity activity;

    public MethodCallRouter(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCall(PlatformCall call, CallResult result) throws PackageManager.NameNotFoundException {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                if (call.method.equals("availability")) {
                    MapsController mapsController = activity.mapsController;
                    // Replies null when Maps is usable, and also null while mapsController is
                    // null.
                    result.success(mapsController != null ? mapsController.unavailableReason() : null);
                    return;
                }
                result.notImplemented();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(call, "call");
                // Only read, write and clear are accepted as method names; anything else is
                // reported as not implemented.
                List actions = CollectionsKt.listOf(new String[]{"read", "write", "clear"});
                String action = call.method;
                if (!actions.contains(action)) {
                    result.notImplemented();
                    return;
                }
                String key = (String) call.argument("key");
                String value = (String) call.argument("value");
                // The key must be present and non-empty, and a write also needs a value, while
                // read and clear accept a missing value; when the request is valid, the reply
                // comes later from the worker task, so nothing is sent here.
                if (key != null && key.length() != 0 && (!action.equals("write") || value != null)) {
                    activity.executor.execute(new FirebaseInitTask(activity, call, key, value, result, 0));
                    return;
                }
                result.error("SESSION_STORAGE", "Invalid storage request", null);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                if (method.equals("takePending")) {
                    // The pending link is handed out once: it is cleared right after the reply, so
                    // a second takePending returns null until a new link is stored.
                    result.success(activity.pendingLink);
                    activity.pendingLink = null;
                    return;
                } else if (method.equals("installReferrer")) {
                    ReferrerClient referrerClient = new ReferrerClient(activity);
                    try {
                        // The result goes to an InstallReferrerCallback along with the client and
                        // the activity; if starting the connection throws, the call is answered
                        // with null instead.
                        referrerClient.startConnection(new InstallReferrerCallback(referrerClient, activity, result, 1));
                        return;
                    } catch (Exception unused) {
                        result.success(null);
                        return;
                    }
                } else {
                    result.notImplemented();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Object arguments = call.arguments;
                if (call.method.equals("searchMaps")) {
                    // searchMaps needs a map argument with a string query and numeric latitude and
                    // longitude; any missing or wrongly typed field ends at the false reply below.
                    Map map = (Map) (!(arguments instanceof Map) ? null : arguments);
                    boolean opened = false;
                    if (map != null) {
                        Object queryValue = map.get("query");
                        String query = (String) (queryValue instanceof String ? queryValue : null);
                        if (query != null) {
                            // Trim whitespace and space characters from both ends
                            int end = query.length() - 1;
                            int start = 0;
                            boolean startFound = false;
                            // Walks inward from both ends and counts Unicode space characters as
                            // well as Java whitespace; for "  cafe " start stops at 2 and end
                            // moves from 6 to 5, giving "cafe", while an all-space query leaves
                            // start past end and gives an empty string.
                            while (start <= end) {
                                char charAt = query.charAt(!startFound ? start : end);
                                boolean isSpace = Character.isWhitespace(charAt) || Character.isSpaceChar(charAt);
                                if (!startFound) {
                                    if (!isSpace) {
                                        startFound = true;
                                    } else {
                                        start++;
                                    }
                                } else {
                                    if (!isSpace) {
                                        break;
                                    }
                                    end--;
                                }
                            }
                            String trimmed = query.subSequence(start, end + 1).toString();
                            Object latitudeValue = map.get("latitude");
                            Number number = latitudeValue instanceof Number ? (Number) latitudeValue : null;
                            if (number != null) {
                                double latitude = number.doubleValue();
                                Object longitudeValue = map.get("longitude");
                                Number number2 = (Number) (longitudeValue instanceof Number ? longitudeValue : null);
                                if (number2 != null) {
                                    double longitude = number2.doubleValue();
                                    // The trimmed query must have 1 to 200 characters.
                                    if (trimmed.length() != 0 && trimmed.length() <= 200) {
                                        int length = query.length();
                                        int index = 0;
                                        // Reject queries with control characters, then open the geo intent or fall back to the web search
                                        while (true) {
                                            if (index >= length) {
                                                // Math.abs(x) <= Double.MAX_VALUE is false for NaN
                                                // and for infinity, so only finite coordinates
                                                // inside the usual latitude and longitude ranges
                                                // pass.
                                                if (Math.abs(latitude) <= Double.MAX_VALUE && Math.abs(longitude) <= Double.MAX_VALUE && -90.0d <= latitude && latitude <= 90.0d && -180.0d <= longitude && longitude <= 180.0d) {
                                                    String encode = Uri.encode(trimmed);
                                                    // Coordinates are written in Double's string form
                                                    // and the query is percent-encoded by Uri.encode;
                                                    // for 48.2 and 16.37 the coordinate part reads
                                                    // 48.2,16.37 at zoom 13.
                                                    Uri parse = Uri.parse("geo:" + latitude + "," + longitude + "?z=13&q=" + encode);
                                                    try {
                                                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                                                        // Limiting the intent to the Maps app package means
                                                        // a missing app raises ActivityNotFoundException,
                                                        // which falls through to the web search below, while
                                                        // a SecurityException answers false without that
                                                        // fallback.
                                                        intent.setPackage("com.google.android.apps.maps");
                                                        activity.startActivity(intent);
                                                        result.success(Boolean.TRUE);
                                                        return;
                                                    } catch (ActivityNotFoundException e) {
                                                    } catch (SecurityException e) {
                                                        result.success(Boolean.FALSE);
                                                        return;
                                                    }
                                                    // The fallback opens a Maps web search whose query
                                                    // joins the trimmed text and the coordinates, as in
                                                    // "cafe near 48.2,16.37"; opened stays false if no
                                                    // activity can handle it or starting it is refused.
                                                    Uri build = new Uri.Builder().scheme("https").authority("www.google.com").path("/maps/search/").appendQueryParameter("api", "1").appendQueryParameter("query", trimmed + " near " + latitude + "," + longitude).build();
                                                    try {
                                                        activity.startActivity(new Intent("android.intent.action.VIEW", build));
                                                        opened = true;
                                                    } catch (ActivityNotFoundException e) {
                                                    } catch (SecurityException e) {
                                                    }
                                                    result.success(Boolean.valueOf(opened));
                                                    return;
                                                }
                                                break;
                                            }
                                            char c = query.charAt(index);
                                            // The check runs over the untrimmed query and rejects
                                            // characters below a space and from U+007F to U+009F;
                                            // any such character gives false.
                                            if (c < ' ' || ('\u007f' <= c && c < '\u00a0')) {
                                                break;
                                            }
                                            index++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    result.success(Boolean.FALSE);
                    return;
                } else if (!call.method.equals("open")) {
                    result.notImplemented();
                    return;
                } else {
                    String link = (String) (!(arguments instanceof String) ? null : arguments);
                    Uri uri = link != null ? Uri.parse(link) : null;
                    // Only https and tel links are opened; a non-string argument or a null or
                    // other scheme replies false, and a tel link opens the dialer with DIAL rather
                    // than placing a call.
                    if (uri != null && CollectionsKt.listOf(new String[]{"https", "tel"}).contains(uri.getScheme())) {
                        try {
                            activity.startActivity(new Intent(Intrinsics.areEqual(uri.getScheme(), "tel") ? "android.intent.action.DIAL" : "android.intent.action.VIEW", uri));
                            result.success(Boolean.TRUE);
                            return;
                        } catch (ActivityNotFoundException | SecurityException unused2) {
                            result.success(Boolean.FALSE);
                            return;
                        }
                    }
                    result.success(Boolean.FALSE);
                    return;
                }
        }
    }
}
