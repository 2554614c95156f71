package p0;

import android.os.CancellationSignal;

import app.bridge.MultiTask;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import standin.CredentialService;

/**
 * Stands in for the credential library's sign-in (get) controller: sends the request to the sign-in
 * service; a failure comes back through MultiTask mode 4 and reaches the callback on the executor.
 */
public final class d_2 {
    public Executor executor;
    public f0.i_2<g0.n_2> callback;

    public Executor e() {
        return executor;
    }

    /** requestJson is the request as JSON; a malformed one throws. */
    public void invoke(String requestJson, CancellationSignal signal, Executor executor, f0.i_2<g0.n_2> callback)
            throws JSONException {
        this.executor = executor;
        this.callback = callback;
        JSONObject request = new JSONObject(requestJson);
        CredentialService.request(request).addOnFailureListener(new MultiTask(this, 4, signal));
    }
}
