/*
 * Sends a stored string to a CallResult as a success reply when run; FirebaseInitTask posts it to
 * the UI thread, and every kind value behaves the same.
 */
package app.bridge;

import results.CallResult;

public final class ResultReplyTask implements Runnable {
    public final int kind;
    public final CallResult result;
    public final String value;

    public ResultReplyTask(CallResult result, String value, int kind) {
        this.kind = kind;
        this.result = result;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.result.success(this.value);
                return;
            default:
                this.result.success(this.value);
                return;
        }
    }
}
