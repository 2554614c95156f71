/*
 * Runs deferred status work, with mode picking the job. Mode 0 reports how a marker refresh ended
 * as a "status" call on the map view's channel. Any other mode passes revision and value to the
 * loader's listener through onLoadComplete.
 */
package app.bridge;

import kotlin.jvm.internal.Ref;

public final class StatusTask implements Runnable {
    public final int revision;
    public final Object owner;
    public final Object value;
    public final int mode;

    public StatusTask(Object owner, int revision, Object value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.revision = revision;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                ((loader.LoadCompleteListener) ((loader.Loader) this.owner).listener).onLoadComplete(this.revision, this.value);
                break;
            }
            case 0: {
                ExchangeMapView view = (ExchangeMapView) this.owner;
                Ref.BooleanRef failureFlag = (Ref.BooleanRef) this.value;
                // A disposed view or a newer markerRevision means a later refresh has taken over,
                // so nothing is sent.
                if (!view.disposed && this.revision == view.markerRevision) {
                    // A set failure flag wins over everything; otherwise no markers gives "empty"
                    // and at least one gives "ready".
                    String status = failureFlag.element ? "address_error" : (view.markers.isEmpty() ? "empty" : "ready");
                    view.channel.invokeMethod("status", status, null);
                    break;
                }
            }
        }
    }
}
