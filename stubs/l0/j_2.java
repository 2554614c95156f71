package l0;

import android.os.CancellationSignal;

/** Stands in for the credential library's cancellation check. */
public final class j_2 {
    private j_2() {
    }

    /** True when the caller cancelled the request; a request without a signal is never cancelled. */
    public static boolean a(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
