package platform;

import java.util.HashMap;

/** Stand-in for the Flutter engine's platform-view registry: view type to factory. */
public final class PlatformViewRegistry {
    public final HashMap<String, PlatformViewFactory> factories = new HashMap<>();
}
