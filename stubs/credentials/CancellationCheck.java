package credentials;

import android.os.CancellationSignal;

/** Stands in for the credential library's cancellation check. */
public final class CancellationCheck {
    private CancellationCheck() {
    }

    /** True when the caller cancelled the request; a request without a signal is never cancelled. */
    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
