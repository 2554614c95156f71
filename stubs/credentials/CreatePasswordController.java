package credentials;

import java.util.concurrent.Executor;

/** Stands in for the credential library's password-create controller: the executor and callback its errors use. */
public final class CreatePasswordController {
    public Executor executor;
    public RequestCallback<CreateCredentialException> callback;
}
