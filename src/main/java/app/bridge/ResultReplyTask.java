package app.bridge;

import app.norrira.norrira_app.MainActivity;

import results.CallResult;

/**
 * Delivers a string success reply. Both kinds do the same thing. It is posted through
 * runOnUiThread by FirebaseInitTask.
 */
public final class ResultReplyTask implements Runnable {
    public final int kind;
    public final CallResult result;
    public final String value;

    public ResultReplyTask(CallResult methodResult, String str, int i) {
        this.kind = i;
        this.result = methodResult;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CallResult methodResult = this.result;
                String str = this.value;
                int i = MainActivity.initMarker;
                methodResult.success(str);
                return;
            default:
                CallResult methodResult2 = this.result;
                String str2 = this.value;
                methodResult2.success(str2);
                return;
        }
    }
}
