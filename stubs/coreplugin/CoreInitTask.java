package coreplugin;

import apps.FirebaseAppFactory;
import tasks.TaskSource;

/** Stand-in for the core plugin's background step: builds the app's reply into the source. */
public final class CoreInitTask implements Runnable {
    private final FirebaseAppFactory app;
    private final TaskSource source;
    private final FirebaseInitCompleter completer;

    public CoreInitTask(FirebaseAppFactory app, TaskSource source, FirebaseInitCompleter completer) {
        this.app = app;
        this.source = source;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            source.setResult(completer.buildReply(app));
        } catch (Exception e) {
            source.setError(e);
        }
    }
}
