/*
 * Deferred timeout actions for a map view: mode 0 ends locating with "timeout", and any other mode
 * reports a map that never arrived.
 */
package app.bridge;

public final class TimeoutTask implements Runnable {
    public final ExchangeMapView controller;
    public final int mode;

    public TimeoutTask(ExchangeMapView controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                // The "timeout" status goes out only while the view is live and still has no map.
                if (this.controller.disposed || this.controller.googleMap != null) break;
                this.controller.channel.invokeMethod("status", "timeout", null);
                break;
            }
            case 0: {
                this.controller.finishLocating("timeout");
                break;
            }
        }
    }
}
