package app.bridge;

import com.google.android.gms.maps.model.LatLng;

import java.util.Map;

/**
 * Adds a marker later, tied to the markerRevision value it was created under. If the revision has
 * changed by the time it runs, the task does nothing.
 */
public final class MapUpdateTask implements Runnable {
    public final int index;
    public final ExchangeMapView view;
    public final app.maps.EventSink map;
    public final Map place;
    public final services.Messenger messenger;
    public final int revision;
    public final LatLng position;

    public MapUpdateTask(ExchangeMapView view, int revision, int index, Map place, LatLng position, services.Messenger messenger, app.maps.EventSink map) {
        this.view = view;
        this.revision = revision;
        this.index = index;
        this.place = place;
        this.position = position;
        this.messenger = messenger;
        this.map = map;
    }

    @Override
    public final void run() {
        // Only the most recent request may add its marker.
        if (!this.view.disposed && this.view.markerRevision == this.revision) {
            ExchangeMapView.addMarker(this.messenger, this.map, this.view, this.index, this.place, this.position, true);
        }
    }
}
