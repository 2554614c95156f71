package app.delegates;

import android.os.IBinder;

import app.remote.RemoteProxy;

/** Binder proxy of the map's UI settings. */
public final class UiSettingsDelegate extends RemoteProxy {
    public UiSettingsDelegate(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
