// Stand-in for the app store's install-referrer service client; the referrer string is a setting.
package referrer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import installs.InstallReferrerCallback;

public final class ReferrerClient {
    public static final int OK = 0;
    public static final int FEATURE_NOT_SUPPORTED = 2;
    /** The referrer the store holds for this install; null means the service is not available. */
    public static String referrer = null;

    /** What the service answers once connected. */
    public static final class Details {
        private final String installReferrer;

        Details(String installReferrer) {
            this.installReferrer = installReferrer;
        }

        public String getInstallReferrer() {
            return installReferrer;
        }
    }

    private final Context context;
    private boolean connected;

    public ReferrerClient(Context context) {
        this.context = context;
    }

    /** Answers the listener later on the main thread, as the service's binder callback would. */
    public void startConnection(InstallReferrerCallback listener) {
        String held = referrer;
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = held != null;
            listener.onSetupFinished(held != null ? OK : FEATURE_NOT_SUPPORTED);
        });
    }

    public Details getInstallReferrer() {
        if (!connected) {
            throw new IllegalStateException("Service not connected");
        }
        return new Details(referrer);
    }

    public void endConnection() {
        connected = false;
    }
}
