package credentials;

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
public final class SignInController {
    public Executor executor;
    public RequestCallback<GetCredentialException> callback;

    public Executor getExecutor() {
        return executor;
    }

    /** requestJson is the request as JSON; a malformed one throws. */
    public void invoke(String requestJson, CancellationSignal signal, Executor executor,
            RequestCallback<GetCredentialException> callback) throws JSONException {
        this.executor = executor;
        this.callback = callback;
        JSONObject request = new JSONObject(requestJson);
        CredentialService.request(request).addOnFailureListener(new MultiTask(this, 4, signal));
    }
}
