package app.referrer;

/** The map-view delegate a map-ready stub was made for. */
public final class InstallReferrerCallback {
    public final b0.MapDelegateOrContextBuilder delegate;

    public InstallReferrerCallback(b0.MapDelegateOrContextBuilder delegate) {
        this.delegate = delegate;
    }
}
