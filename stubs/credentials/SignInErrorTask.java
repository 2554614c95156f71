package credentials;

/** Stands in for the credential library's task that hands a get error to the controller's callback. */
public final class SignInErrorTask implements Runnable {
    private final SignInController controller;
    private final GetCredentialException error;

    /** kind names the library's lambda this replaces (0: service failure, 1: result path); both deliver alike. */
    public SignInErrorTask(SignInController controller, GetCredentialException error, int kind) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
