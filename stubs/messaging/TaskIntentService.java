package messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the messaging intent service base: each started intent runs as a task, and the
 * service stops itself once every started intent's task is finished.
 */
public abstract class TaskIntentService extends Service {
    private int running;
    private int lastStartId;

    /** Handles one intent; the task completes when the work is done. */
    protected abstract tasks.Task processIntent(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            running++;
        }
        processIntent(intent).addOnCompleteListener(new app.bridge.MultiTask(this, 0, intent));
        return START_REDELIVER_INTENT;
    }

    /** Finishes the intent's task. */
    public void finishTask(Intent intent) {
        synchronized (this) {
            running--;
            if (running == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }
}
