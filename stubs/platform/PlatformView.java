package platform;

import android.view.View;

/** Stand-in for the Flutter engine's platform view: a native view shown inside the Flutter UI. */
public interface PlatformView {
    View getView();

    void dispose();
}
