package platform;

import android.content.Context;

import java.util.HashMap;

/** Stand-in for the Flutter engine's platform-views controller: creates the views Dart asks for. */
public final class PlatformViewsController {
    public final PlatformViewRegistry registry = new PlatformViewRegistry();
    public final HashMap<Integer, PlatformView> views = new HashMap<>();

    /** Dart creates a view: the factory registered for viewType makes it with (context, id, args). */
    public PlatformView create(Context context, String viewType, int id, Object args) throws Exception {
        PlatformViewFactory factory = registry.factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
        }
        if (views.containsKey(id)) {
            throw new IllegalStateException("Trying to create an already created platform view, view id: " + id);
        }
        PlatformView view = factory.createMapView(context, id, args);
        views.put(id, view);
        return view;
    }

    /** Dart disposes a view. */
    public void dispose(int id) {
        PlatformView view = views.remove(id);
        if (view != null) {
            view.dispose();
        }
    }
}
