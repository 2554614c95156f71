// Stands in for the Play services client that binds the service broker (the state BrokerServiceConnection updates).
package com.google.android.gms.common.internal;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

import app.connection.SingleText;

public class BaseGmsClient {
    /** Handler that receives the connection messages. */
    public final Handler handler;
    /** Guards connectionState. */
    public final Object stateLock = new Object();
    /** Guards serviceBroker. */
    public final Object brokerLock = new Object();
    /** The connected service broker, null while disconnected. */
    public SingleText serviceBroker;
    /** Connection state. */
    public int connectionState;
    /** Set when a connection attempt came back without a binder while in state 3. */
    public boolean nullBinderInStateThree;
    /** Connection attempt counter. */
    public final AtomicInteger connectionAttempts = new AtomicInteger();

    public BaseGmsClient(Handler handler) {
        this.handler = handler;
    }
}
