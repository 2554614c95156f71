package u5;

import android.content.Context;

import platform.PlatformViewsController;

/** Stand-in for the Flutter engine: its Dart executor (c) and platform-views controller (s). */
public final class c_2 {
    public final Context context;
    public final v5.b_2 c = new v5.b_2();
    public final PlatformViewsController s = new PlatformViewsController();

    public c_2(Context context) {
        this.context = context;
    }
}
