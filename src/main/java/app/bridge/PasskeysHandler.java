package app.bridge;

import android.os.Handler;
import android.os.Looper;

import calls.PlatformCall;
import plugin.CallHandler;
import results.CallResult;

import java.util.concurrent.Executor;

/**
 * Answers norrira/passkeys (MainActivity gives it kind 2): create and get take the request JSON and
 * reply the credential error as code (its type) and message. onCall does not read the kind; kinds
 * 12, 13, 14 and others are only read by MultiTask.create mode 3 to pick a version value.
 */
public final class PasskeysHandler implements CallHandler {
    public final int kind;

    public PasskeysHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCall(PlatformCall call, CallResult result) throws Exception {
        // Replies run on the main thread, as the engine expects. Dart cannot cancel a request,
        // so no cancellation signal is passed.
        Handler main = new Handler(Looper.getMainLooper());
        Executor executor = main::post;
        switch (call.method) {
            case "create":
                new credentials.CreatePasskeyController().invoke((String) call.arguments, null, executor,
                        error -> result.error(error.type, error.getMessage(), null));
                break;
            case "get":
                new credentials.SignInController().invoke((String) call.arguments, null, executor,
                        error -> result.error(error.type, error.getMessage(), null));
                break;
            default:
                result.notImplemented();
        }
    }
}
