package streams;

import java.util.concurrent.Executor;

/** Stands in for the credential library's password-create controller: the executor and callback its errors use. */
public final class ChannelHandler {
    public Executor executor;
    public credentials.RequestCallback<credentials.CreateCredentialException> callback;
}
