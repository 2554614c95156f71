package q0;

import android.os.CancellationSignal;

import app.bridge.MultiTask;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import standin.CredentialService;

/**
 * Stands in for the credential library's passkey-create controller: sends the request to the
 * passkey service; a failure comes back through MultiTask mode 6 and reaches the callback on f.
 */
public final class e_2 {
    public Executor f;
    public f0.i_2<g0.g_2> callback;

    /** requestJson is the request as JSON; a malformed one throws. */
    public void invoke(String requestJson, CancellationSignal signal, Executor executor, f0.i_2<g0.g_2> callback)
            throws JSONException {
        this.f = executor;
        this.callback = callback;
        JSONObject request = new JSONObject(requestJson);
        CredentialService.request(request).addOnFailureListener(new MultiTask(this, 6, signal));
    }
}
