package q0;

/** Stands in for the credential library's task that hands a create error to the controller's callback. */
public final class b_2 implements Runnable {
    private final e_2 controller;
    private final g0.g_2 error;

    /** kind names the library's lambda this replaces (2: service failure, 1: result path); both deliver alike. */
    public b_2(e_2 controller, g0.g_2 error, int kind) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
