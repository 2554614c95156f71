package engine;

import android.content.Context;

import platform.PlatformViewsController;

/** Stand-in for the Flutter engine: its Dart executor and platform-views controller. */
public final class FlutterEngine {
    public final Context context;
    public final dart.DartExecutor dartExecutor = new dart.DartExecutor();
    public final PlatformViewsController platformViewsController = new PlatformViewsController();

    public FlutterEngine(Context context) {
        this.context = context;
    }
}
