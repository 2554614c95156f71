package credentials;

/** Stands in for the credential library's task that hands a create error to the controller's callback. */
public final class CreatePasskeyErrorTask implements Runnable {
    private final CreatePasskeyController controller;
    private final CreateCredentialException error;

    /** kind names the library's lambda this replaces (2: service failure, 1: result path); both deliver alike. */
    public CreatePasskeyErrorTask(CreatePasskeyController controller, CreateCredentialException error, int kind) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
