package streams;

/** Stands in for the credential library's task that hands a password-create error to the controller's callback. */
public final class ChannelRunnable implements Runnable {
    private final ChannelHandler handler;
    private final g0.g_2 error;

    /** kind names the library's lambda this replaces; it changes nothing here. */
    public ChannelRunnable(ChannelHandler handler, g0.g_2 error, int kind) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void run() {
        handler.callback.onError(error);
    }
}
