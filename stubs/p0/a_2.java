package p0;

/** Stands in for the credential library's task that hands a get error to the controller's callback. */
public final class a_2 implements Runnable {
    private final d_2 controller;
    private final g0.n_2 error;

    /** kind names the library's lambda this replaces (0: service failure, 1: result path); both deliver alike. */
    public a_2(d_2 controller, g0.n_2 error, int kind) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        controller.callback.onError(error);
    }
}
