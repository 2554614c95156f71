package app.referrer;

/** The map-view delegate a map-ready stub was made for. */
public final class InstallReferrerCallback {
    public final mapview.MapDelegateOrContextBuilder delegate;

    public InstallReferrerCallback(mapview.MapDelegateOrContextBuilder delegate) {
        this.delegate = delegate;
    }
}
