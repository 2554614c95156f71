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

/**
 * Kind selects the handler: 0 is maps availability, 1 is session storage, 2 is links and install
 * referrer, and any other kind is maps search and URI opening.
 */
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
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                if (call.method.equals("availability")) {
                    MapsController mapsController = mainActivity.mapsController;
                    // Replies null when Maps is usable, and also null while mapsController is
                    // null.
                    result.success(mapsController != null ? mapsController.unavailableReason() : null);
                    return;
                }
                result.notImplemented();
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                List actions = CollectionsKt.listOf(new String[]{"read", "write", "clear"});
                String action = call.method;
                if (!actions.contains(action)) {
                    result.notImplemented();
                    return;
                }
                String key = (String) call.argument("key");
                String value = (String) call.argument("value");
                // The key must be non-empty. A value is required only for write, so read and clear
                // may omit it.
                if (key != null && key.length() != 0 && (!action.equals("write") || value != null)) {
                    // Runs on the activity's executor. The task itself replies on the UI thread.
                    mainActivity2.executor.execute(new FirebaseInitTask(mainActivity2, call, key, value, result, 0));
                    return;
                }
                result.error("SESSION_STORAGE", "Invalid storage request", null);
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                String method = call.method;
                if (method.equals("takePending")) {
                    // Handing out the link clears it, so each pending link is delivered at most
                    // once.
                    result.success(mainActivity3.pendingLink);
                    mainActivity3.pendingLink = null;
                    return;
                } else if (method.equals("installReferrer")) {
                    ReferrerClient referrerClient = new ReferrerClient(mainActivity3);
                    try {
                        referrerClient.startConnection(new InstallReferrerCallback(referrerClient, mainActivity3, result, 1));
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
                MainActivity mainActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                Object obj = call.arguments;
                if (call.method.equals("searchMaps")) {
                    // Non-map arguments, or any missing or ill-typed field, end in a false reply.
                    Map map = (Map) (!(obj instanceof Map) ? null : obj);
                    boolean z = false;
                    if (map != null) {
                        Object obj2 = map.get("query");
                        String str5 = (String) (obj2 instanceof String ? obj2 : null);
                        if (str5 != null) {
                            // Trim whitespace and space characters from both ends
                            int end = str5.length() - 1;
                            int start = 0;
                            boolean startFound = false;
                            while (start <= end) {
                                char charAt = str5.charAt(!startFound ? start : end);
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
                            // The trimmed query is used for the length check and for the search.
                            // For example, " cafe " becomes "cafe".
                            String obj3 = str5.subSequence(start, end + 1).toString();
                            Object obj4 = map.get("latitude");
                            Number number = obj4 instanceof Number ? (Number) obj4 : null;
                            if (number != null) {
                                double doubleValue = number.doubleValue();
                                Object obj5 = map.get("longitude");
                                Number number2 = (Number) (obj5 instanceof Number ? obj5 : null);
                                if (number2 != null) {
                                    double doubleValue2 = number2.doubleValue();
                                    // The trimmed length must be 1 to 200 characters.
                                    if (obj3.length() != 0 && obj3.length() <= 200) {
                                        // The control-character scan covers the untrimmed string,
                                        // so "cafe\n" is rejected even though trimming would
                                        // remove the newline.
                                        int length = str5.length();
                                        int i5 = 0;
                                        // Reject queries with control characters, then open the geo intent or fall back to the web search
                                        while (true) {
                                            if (i5 >= length) {
                                                // Comparing against Double.MAX_VALUE rejects NaN and
                                                // infinities before the latitude and longitude range
                                                // checks.
                                                if (Math.abs(doubleValue) <= Double.MAX_VALUE && Math.abs(doubleValue2) <= Double.MAX_VALUE && -90.0d <= doubleValue && doubleValue <= 90.0d && -180.0d <= doubleValue2 && doubleValue2 <= 180.0d) {
                                                    String encode = Uri.encode(obj3);
                                                    // For example, 25.2, 55.3 and "cafe" give
                                                    // geo:25.2,55.3?z=13&q=cafe.
                                                    Uri parse = Uri.parse("geo:" + doubleValue + "," + doubleValue2 + "?z=13&q=" + encode);
                                                    try {
                                                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                                                        // Pinned to the Google Maps app. If it is missing,
                                                        // ActivityNotFoundException falls through to the web
                                                        // search below.
                                                        intent.setPackage("com.google.android.apps.maps");
                                                        mainActivity4.startActivity(intent);
                                                        result.success(Boolean.TRUE);
                                                        return;
                                                    } catch (ActivityNotFoundException e) {
                                                    } catch (SecurityException e2) {
                                                        // A SecurityException replies false without trying
                                                        // the web fallback.
                                                        result.success(Boolean.FALSE);
                                                        return;
                                                    }
                                                    // The web fallback puts "query near lat,lon" into an
                                                    // https Google Maps search URL.
                                                    Uri build = new Uri.Builder().scheme("https").authority("www.google.com").path("/maps/search/").appendQueryParameter("api", "1").appendQueryParameter("query", obj3 + " near " + doubleValue + "," + doubleValue2).build();
                                                    try {
                                                        mainActivity4.startActivity(new Intent("android.intent.action.VIEW", build));
                                                        z = true;
                                                    } catch (ActivityNotFoundException e3) {
                                                    } catch (SecurityException e4) {
                                                    }
                                                    // True only if a browser activity actually started.
                                                    result.success(Boolean.valueOf(z));
                                                    return;
                                                }
                                                break;
                                            }
                                            char c = str5.charAt(i5);
                                            // Rejects C0 controls below space, plus DEL and the C1
                                            // range 0x7F to 0x9F.
                                            if (c < ' ' || ('\u007f' <= c && c < '\u00a0')) {
                                                break;
                                            }
                                            i5++;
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
                    String str6 = (String) (!(obj instanceof String) ? null : obj);
                    Uri parse2 = str6 != null ? Uri.parse(str6) : null;
                    // Only https and tel are opened. Other schemes and non-string arguments reply
                    // false.
                    if (parse2 != null && CollectionsKt.listOf(new String[]{"https", "tel"}).contains(parse2.getScheme())) {
                        try {
                            // tel opens the dialer with DIAL, which places no call. https uses
                            // VIEW.
                            mainActivity4.startActivity(new Intent(Intrinsics.areEqual(parse2.getScheme(), "tel") ? "android.intent.action.DIAL" : "android.intent.action.VIEW", parse2));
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
