package installs;

import app.norrira.norrira_app.MainActivity;

import referrer.ReferrerClient;

import results.CallResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Answers installReferrer once with the store's referrer string, or null when the service is not
 * usable, and then ends the connection.
 */
public final class InstallReferrerCallback {
    public final ReferrerClient client;
    public final MainActivity activity;
    public final CallResult result;
    public final int kind;
    public final AtomicBoolean replied = new AtomicBoolean(false);

    public InstallReferrerCallback(ReferrerClient client, MainActivity activity, CallResult result, int kind) {
        this.client = client;
        this.activity = activity;
        this.result = result;
        this.kind = kind;
    }

    public void onSetupFinished(int responseCode) {
        // A repeated setup callback finds the reply already sent and does nothing.
        if (!replied.compareAndSet(false, true)) {
            return;
        }
        String referrer = null;
        if (responseCode == ReferrerClient.OK) {
            try {
                referrer = client.getInstallReferrer().getInstallReferrer();
            } catch (RuntimeException e) {
                referrer = null;
            }
        }
        client.endConnection();
        String reply = referrer;
        // The service may call back off the UI thread; the reply goes to the UI thread.
        activity.runOnUiThread(() -> result.success(reply));
    }
}
