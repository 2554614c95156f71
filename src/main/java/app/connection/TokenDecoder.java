package app.connection;

/**
 * The object of the "connected" message (what 7) the broker connection posts: the client that
 * connected and the connection status (0 on success).
 */
public final class TokenDecoder {
    public final com.google.android.gms.common.internal.BaseGmsClient client;
    public final int status;

    public TokenDecoder(com.google.android.gms.common.internal.BaseGmsClient client, int status, Object unused) {
        this.client = client;
        this.status = status;
    }
}
