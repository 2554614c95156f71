package plugin;

import calls.PlatformCall;
import results.CallResult;

/** Stand-in for the Flutter engine's method call handler. */
public interface CallHandler {
    void onCall(PlatformCall call, CallResult result) throws Exception;
}
