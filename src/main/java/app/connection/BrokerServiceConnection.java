package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Reacts to connection changes by posting messages to the handler in e, so the follow-up work runs
 * on that handler's thread and not in this callback.
 */
public final class BrokerServiceConnection implements ServiceConnection {
	public final com.google.android.gms.common.internal.a_2 broker;
	public final int clientId;

	public BrokerServiceConnection(com.google.android.gms.common.internal.a_2 broker, int clientId) {
		this.broker = broker;
		this.clientId = clientId;
	}

	@Override public final void onServiceConnected(ComponentName component, IBinder binder) {
		com.google.android.gms.common.internal.a_2 client = this.broker;
		// A null binder is never stored. It is reported as message 5 when m reads 3 (after setting
		// u) and as 4 otherwise, with arg2 of 16.
		if (binder == null) {
			int state;
			// m is read under the lock in f so the choice of message sees one consistent value.
			synchronized (client.f) {
				state = client.m;
			}

			int what;
			if (state == 3) {
				client.u = true;
				what = 5;
			} else {
				what = 4;
			}

			Handler handler = client.e;
			handler.sendMessage(handler.obtainMessage(what, client.w.get(), 16));
		} else {
			// h is written under the lock in g, the same lock the disconnect path takes to clear
			// it.
			synchronized (client.g) {
				// A binder from the same process returns its local object, which is reused instead
				// of being wrapped in a proxy.
				IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
				client.h = local != null && local instanceof SingleText ? (SingleText) local : new SingleText(binder);
			}

			int id = this.clientId;
			TokenDecoder callback = new TokenDecoder(client, 0, null);
			Handler handler = client.e;
			handler.sendMessage(handler.obtainMessage(7, id, -1, callback));
		}
	}

	@Override public final void onServiceDisconnected(ComponentName name) {
		com.google.android.gms.common.internal.a_2 client = this.broker;
		synchronized (client.g) {
			client.h = null;
		}

		int id = this.clientId;
		Handler handler = client.e;
		handler.sendMessage(handler.obtainMessage(6, id, 1));
	}
}
