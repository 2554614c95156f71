package standin;

import org.json.JSONObject;

import servicesapi.ApiException;

/**
 * Stand-in for the sign-in and passkey service: every request fails with an ApiException
 * of the status set here. The default 8 (internal error) is not retryable.
 */
public final class CredentialService {
    public static int status = 8;

    private CredentialService() {
    }

    /** The service's task for a request: already failed with the set status. */
    public static tasks.Task request(JSONObject request) {
        tasks.Task task = new tasks.Task();
        task.setException(new ApiException(new ApiException.Status(status, "credential service failure")));
        return task;
    }
}
