package app.referrer;

/** The map-view delegate a map-ready stub was made for. */
public final class InstallReferrerCallback {
    public final b0.g_2 delegate;

    public InstallReferrerCallback(b0.g_2 delegate) {
        this.delegate = delegate;
    }
}
