/*
 * Turns an app into the reply map Dart gets: the app name, plus its options under "options", with
 * the auth domain looked up by app name in the plugin's custom map.
 */
package coreplugin;

import apps.FirebaseAppFactory;
import apps.FirebaseAppOptions;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the core plugin's reply builder: an initialised app as the map Dart receives. */
public final class FirebaseInitCompleter {
    public Map<String, Object> buildReply(FirebaseAppFactory app) {
        FirebaseAppOptions options = app.options;
        Map<String, Object> values = new HashMap<>();
        values.put("apiKey", options.apiKey);
        values.put("appId", options.applicationId);
        values.put("messagingSenderId", options.gcmSenderId);
        values.put("projectId", options.projectId);
        values.put("databaseURL", options.databaseUrl);
        values.put("storageBucket", options.storageBucket);
        values.put("measurementId", options.measurementId);
        values.put("authDomain", FlutterFirebasePlugin.customAuthDomain.get(app.name));
        Map<String, Object> reply = new HashMap<>();
        reply.put("name", app.name);
        reply.put("options", values);
        return reply;
    }
}
