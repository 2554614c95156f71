package io.flutter.plugins.firebase.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the core plugin's shared state: auth domains by app name and its thread pool. */
public final class FlutterFirebasePlugin {
    public static final Map<String, String> customAuthDomain = new ConcurrentHashMap<>();
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    private FlutterFirebasePlugin() {
    }
}
