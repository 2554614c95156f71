package app.melronix;

import app.bridge.MapsController;

/**
 * A bound reference to MapsController.requestLocationPermission(), called through invoke(). The
 * owner, name, signature and flag arguments only describe the reference.
 */
public final class PermissionRequestRef {
    public final Object receiver;

    public PermissionRequestRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        this.receiver = receiver;
    }

    public final void invoke() {
        ((MapsController) this.receiver).requestLocationPermission();
    }
}
