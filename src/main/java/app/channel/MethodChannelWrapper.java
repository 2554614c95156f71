/*
 * Binds one channel name to a messenger, so handler registration and outgoing calls always use
 * that name.
 */
package app.channel;

import plugin.CallHandler;
import results.CallResult;
import services.Messenger;

/** A named method channel over the engine's messenger. */
public final class MethodChannelWrapper {
    public final Messenger messenger;
    public final String name;

    public MethodChannelWrapper(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public final void setMethodCallHandler(CallHandler handler) {
        // ExchangeMapView passes null here when it is disposed.
        this.messenger.setHandler(this.name, handler);
    }

    public final void invokeMethod(String method, Object arguments, CallResult callback) {
        // ExchangeMapView passes a null callback for its selection and location status messages.
        this.messenger.send(this.name, method, arguments, callback);
    }
}
