package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Reacts to connection changes by posting messages to the client's handler, so the follow-up work runs
 * on that handler's thread and not in this callback.
 */
public final class BrokerServiceConnection implements ServiceConnection {
	public final com.google.android.gms.common.internal.BaseGmsClient client;
	public final int clientId;

	public BrokerServiceConnection(com.google.android.gms.common.internal.BaseGmsClient client, int clientId) {
		this.client = client;
		this.clientId = clientId;
	}

	@Override public final void onServiceConnected(ComponentName component, IBinder binder) {
		// A null binder is never stored. It is reported as message 5 when connectionState reads 3
		// (after setting nullBinderInStateThree) and as 4 otherwise, with arg2 of 16.
		if (binder == null) {
			int state;
			// connectionState is read under stateLock so the choice of message sees one consistent value.
			synchronized (client.stateLock) {
				state = client.connectionState;
			}

			int what;
			if (state == 3) {
				client.nullBinderInStateThree = true;
				what = 5;
			} else {
				what = 4;
			}

			Handler handler = client.handler;
			handler.sendMessage(handler.obtainMessage(what, client.connectionAttempts.get(), 16));
		} else {
			// serviceBroker is written under brokerLock, the same lock the disconnect path takes to
			// clear it.
			synchronized (client.brokerLock) {
				// A binder from the same process returns its local object, which is reused instead
				// of being wrapped in a proxy.
				IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
				client.serviceBroker = local != null && local instanceof SingleText ? (SingleText) local : new SingleText(binder);
			}

			int id = this.clientId;
			TokenDecoder callback = new TokenDecoder(client, 0, null);
			Handler handler = client.handler;
			handler.sendMessage(handler.obtainMessage(7, id, -1, callback));
		}
	}

	@Override public final void onServiceDisconnected(ComponentName name) {
		synchronized (client.brokerLock) {
			client.serviceBroker = null;
		}

		int id = this.clientId;
		Handler handler = client.handler;
		handler.sendMessage(handler.obtainMessage(6, id, 1));
	}
}
