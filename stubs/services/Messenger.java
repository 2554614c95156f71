package services;

import calls.PlatformCall;
import plugin.CallHandler;
import results.CallResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's binary messenger. It carries method calls between the app's
 * channels and the Dart side, which here is the host that drives the engine (the start, tests).
 */
public class Messenger {
    /** The Dart side: hears every call the app sends to Dart. */
    public interface DartSide {
        void onAppCall(String channel, String method, Object arguments, CallResult reply);
    }

    public final Map<String, CallHandler> handlers = new HashMap<>();
    public DartSide dart;

    public void setHandler(String channel, CallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A call from Dart: delivered to the channel's handler; the reply reaches result now or later. */
    public void callFromDart(String channel, String method, Object arguments, CallResult result) {
        CallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onCall(new PlatformCall(method, arguments), result);
        } catch (Exception e) {
            // As the engine does: a handler's exception becomes an error reply.
            result.error("error", e.getMessage(), null);
        }
    }

    /** A call from the app to Dart. */
    public void send(String channel, String method, Object arguments, CallResult reply) {
        if (dart != null) {
            dart.onAppCall(channel, method, arguments, reply);
        }
    }
}
