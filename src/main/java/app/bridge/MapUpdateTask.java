package app.bridge;

import com.google.android.gms.maps.model.LatLng;

import java.util.Map;

/**
 * Adds a marker later, tied to the animTaskCount value it was created under. If the count has
 * changed by the time it runs, the task does nothing.
 */
public final class MapUpdateTask implements Runnable {
    public final int index;
    public final ExchangeMapView controller;
    public final app.maps.EventSink map;
    public final Map options;
    public final services.Messenger resultHandler;
    public final int revision;
    public final LatLng target;

    public MapUpdateTask(ExchangeMapView controller, int revision, int index, Map options, LatLng target, services.Messenger resultHandler, app.maps.EventSink map) {
        this.controller = controller;
        this.revision = revision;
        this.index = index;
        this.options = options;
        this.target = target;
        this.resultHandler = resultHandler;
        this.map = map;
    }

    @Override
    public final void run() {
        // Only the most recent request may add its marker.
        if (!this.controller.disposed && this.controller.animTaskCount == this.revision) {
            ExchangeMapView.addMarker(this.resultHandler, this.map, this.controller, this.index, this.options, this.target, true);
        }
    }
}
