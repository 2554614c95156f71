// Stands in for the Play services client that binds the service broker (the state BrokerServiceConnection updates).
package com.google.android.gms.common.internal;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

import app.connection.SingleText;

public class a_2 {
    /** Handler that receives the connection messages. */
    public final Handler e;
    /** Guards the state m. */
    public final Object f = new Object();
    /** Guards the broker h. */
    public final Object g = new Object();
    /** The connected service broker, null while disconnected. */
    public SingleText h;
    /** Connection state. */
    public int m;
    /** Set when a connection attempt came back without a binder while in state 3. */
    public boolean u;
    /** Connection attempt counter. */
    public final AtomicInteger w = new AtomicInteger();

    public a_2(Handler e) {
        this.e = e;
    }
}
