package b0;

import android.os.Handler;
import android.os.Looper;

import calls.PlatformCall;
import plugin.CallHandler;
import results.CallResult;

import java.util.concurrent.Executor;

/**
 * The app's handler under a shortened name; i is its kind. Kind 2 answers norrira/passkeys: create
 * and get take the request JSON and reply the credential error as code (its type) and message.
 * Kinds 12, 13, 14 and others are only read by MultiTask.g mode 3 to pick a version value.
 */
public final class c_2 implements CallHandler {
    public final int i;

    public c_2(int i) {
        this.i = i;
    }

    @Override
    public void onCall(PlatformCall call, CallResult result) throws Exception {
        // Replies run on the main thread, as the engine expects. Dart cannot cancel a request,
        // so no cancellation signal is passed.
        Handler main = new Handler(Looper.getMainLooper());
        Executor executor = main::post;
        switch (call.method) {
            case "create":
                new q0.e_2().invoke((String) call.arguments, null, executor,
                        error -> result.error(error.type, error.getMessage(), null));
                break;
            case "get":
                new p0.d_2().invoke((String) call.arguments, null, executor,
                        error -> result.error(error.type, error.getMessage(), null));
                break;
            default:
                result.notImplemented();
        }
    }
}
