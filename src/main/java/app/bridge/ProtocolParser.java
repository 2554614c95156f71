package app.bridge;

/** The map-ready callback of one exchange map view. */
public final class ProtocolParser {
    public final ExchangeMapView view;

    public ProtocolParser(ExchangeMapView view) {
        this.view = view;
    }
}
