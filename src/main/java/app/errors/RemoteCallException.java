package app.errors;

import android.os.RemoteException;

/** A failed map service call, unchecked. */
public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
