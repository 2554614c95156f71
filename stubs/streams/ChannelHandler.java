package streams;

import java.util.concurrent.Executor;

/** Stands in for the credential library's password-create controller: the executor and callback its errors use. */
public final class ChannelHandler {
    public Executor executor;
    public f0.i_2<g0.g_2> callback;
}
