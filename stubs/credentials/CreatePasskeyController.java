package credentials;

import android.os.CancellationSignal;

import app.bridge.MultiTask;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import standin.CredentialService;

/**
 * Stands in for the credential library's passkey-create controller: sends the request to the
 * passkey service; a failure comes back through MultiTask mode 6 and reaches the callback on the executor.
 */
public final class CreatePasskeyController {
    public Executor executor;
    public RequestCallback<CreateCredentialException> callback;

    /** requestJson is the request as JSON; a malformed one throws. */
    public void invoke(String requestJson, CancellationSignal signal, Executor executor,
            RequestCallback<CreateCredentialException> callback) throws JSONException {
        this.executor = executor;
        this.callback = callback;
        JSONObject request = new JSONObject(requestJson);
        CredentialService.request(request).addOnFailureListener(new MultiTask(this, 6, signal));
    }
}
