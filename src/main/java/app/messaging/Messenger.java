package app.messaging;

import app.bridge.ProtocolParser;
import app.controller.MapController;

/** The map controller's "delegate created" listener. */
public final class Messenger {
    public final int kind;
    public final MapController controller;

    public Messenger(int kind, MapController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    /** Stores the delegate and hands it every map-ready callback that waited for it. */
    public void onDelegateCreated(mapview.MapDelegateOrContextBuilder delegate) {
        MapController controller = this.controller;
        controller.delegate = delegate;
        for (Object listener : controller.listeners) {
            delegate.getMapAsync((ProtocolParser) listener);
        }
        controller.listeners.clear();
    }
}
