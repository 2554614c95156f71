package streams;

/** Stands in for the credential library's task that hands a password-create error to the controller's callback. */
public final class ChannelRunnable implements Runnable {
    private final ChannelHandler controller;
    private final credentials.CreateCredentialException error;

    /** kind names the library's lambda this replaces; it changes nothing here. */
    public ChannelRunnable(ChannelHandler controller, credentials.CreateCredentialException error, int kind) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
