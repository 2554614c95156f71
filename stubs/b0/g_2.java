package b0;

/**
 * Two library roles under one shortened name: the map-view delegate (getMapAsync and the remote
 * proxy in k) and the datatransport TransportContext builder.
 */
public final class g_2 {
    // --- map-view delegate role ---
    // k is shared by both roles: the map role keeps its k4.i_2 proxy here, the builder
    // role its extras; declared once, as Object.
    public Object k;

    /** getMapAsync: hands the map service a map-ready stub that calls the callback back. */
    public void D(app.bridge.ProtocolParser callback) {
        try {
            app.remote.RemoteProxy remote = (k4.i_2) this.k;
            android.os.Parcel data = remote.obtainData();
            app.binder.ParcelUtil.writeBinder(data, new app.map.MapEventStub(new app.referrer.InstallReferrerCallback(this), callback));
            remote.transactVoid(data, 9);
        } catch (android.os.RemoteException e) {
            throw new app.errors.RemoteCallException(e);
        }
    }

    // --- TransportContext builder role ---
    // Uses k (declared above) for the context's extras (byte[] or null).
    public k2.d_2 l = k2.d_2.DEFAULT;
    private String backendName;

    public g_2 S(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.backendName = backendName;
        return this;
    }

    public n2.i_2 t() {
        if (backendName == null) {
            throw new IllegalStateException("Missing required properties: backendName");
        }
        return new n2.i_2(backendName, (byte[]) k, l);
    }
}
