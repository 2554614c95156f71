package platform;

import android.content.Context;

/** Stand-in for the Flutter engine's platform-view factory, called when Dart creates a view of its type. */
public interface PlatformViewFactory {
    PlatformView createMapView(Context context, int viewId, Object args) throws Exception;
}
