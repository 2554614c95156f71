package mapview;

/**
 * Two library roles in one class: the map-view delegate (getMapAsync and the remote proxy in
 * proxyOrExtras) and the datatransport TransportContext builder.
 */
public final class MapDelegateOrContextBuilder {
    // --- map-view delegate role ---
    // proxyOrExtras is shared by both roles: the map role keeps its mapview.MapViewDelegate proxy here, the builder
    // role its extras; declared once, as Object.
    public Object proxyOrExtras;

    /** Hands the map service a map-ready stub that calls the callback back. */
    public void getMapAsync(app.bridge.ProtocolParser callback) {
        try {
            app.remote.RemoteProxy remote = (mapview.MapViewDelegate) this.proxyOrExtras;
            android.os.Parcel data = remote.obtainData();
            app.binder.ParcelUtil.writeBinder(data, new app.map.MapEventStub(new app.referrer.InstallReferrerCallback(this), callback));
            remote.transactVoid(data, 9);
        } catch (android.os.RemoteException e) {
            throw new app.errors.RemoteCallException(e);
        }
    }

    // --- TransportContext builder role ---
    // Uses proxyOrExtras (declared above) for the context's extras (byte[] or null).
    public eventstore.Priority priority = eventstore.Priority.DEFAULT;
    private String backendName;

    public MapDelegateOrContextBuilder setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public eventstore.TransportContext build() {
        if (backendName == null) {
            throw new IllegalStateException("Missing required properties: backendName");
        }
        return new eventstore.TransportContext(backendName, (byte[]) proxyOrExtras, priority);
    }
}
