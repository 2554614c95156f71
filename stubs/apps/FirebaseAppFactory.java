package apps;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the named app registry: one app per name. */
public final class FirebaseAppFactory {
    private static final Map<String, FirebaseAppFactory> APPS = new HashMap<>();

    public final Context context;
    public final String name;
    public final FirebaseAppOptions options;

    private FirebaseAppFactory(Context context, String name, FirebaseAppOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    /**
     * The name comes before the options here, unlike Firebase's initializeApp(context, options,
     * name).
     */
    public static FirebaseAppFactory initializeApp(Context context, String name, FirebaseAppOptions options) {
        String key = name.trim();
        synchronized (APPS) {
            if (APPS.containsKey(key)) {
                throw new IllegalStateException("FirebaseApp name " + key + " already exists!");
            }
            FirebaseAppFactory app = new FirebaseAppFactory(context.getApplicationContext(), key, options);
            APPS.put(key, app);
            return app;
        }
    }

}
