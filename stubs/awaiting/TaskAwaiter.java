package awaiting;

import java.util.concurrent.ExecutionException;

import tasks.PendingTask;

/** Stand-in for the library's blocking task await. */
public final class TaskAwaiter {
    private TaskAwaiter() {
    }

    /** The task's result once complete; its error comes out wrapped in an ExecutionException. */
    public static Object await(PendingTask task) throws ExecutionException, InterruptedException {
        task.waitForCompletion();
        if (task.getError() != null) {
            throw new ExecutionException(task.getError());
        }
        return task.getResult();
    }
}
