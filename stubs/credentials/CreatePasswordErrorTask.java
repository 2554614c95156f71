package credentials;

/** Stands in for the credential library's task that hands a password-create error to the controller's callback. */
public final class CreatePasswordErrorTask implements Runnable {
    private final CreatePasswordController controller;
    private final CreateCredentialException error;

    /** kind names the library's lambda this replaces; it changes nothing here. */
    public CreatePasswordErrorTask(CreatePasswordController controller, CreateCredentialException error, int kind) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
