package app.connection;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side proxy of the service broker: the binder it talks through. An in-process service
 * attaches one of these as its local interface, and the connection reuses it.
 */
public final class SingleText implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.IGmsServiceBroker";
    public final IBinder remote;

    public SingleText(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
