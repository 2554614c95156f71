/*
 * Runs one of two background jobs chosen by kind, and each reports back asynchronously. Kind 0
 * reads, writes or clears session storage through MainActivity and posts the reply to the UI
 * thread. The default kind initializes a named Firebase app from CoreOptions. It then completes a
 * TaskSource with the result of a follow-up CoreInitTask, or with the exception that stopped it.
 * What name, first, second and third hold depends on kind.
 */
package app.bridge;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.UiThreadTask;

import app.norrira.norrira_app.MainActivity;

import apps.FirebaseAppFactory;

import apps.FirebaseAppOptions;

import awaiting.TaskAwaiter;

import calls.PlatformCall;

import coreplugin.CoreInitTask;

import coreplugin.CoreOptions;

import coreplugin.FirebaseInitCompleter;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import results.CallResult;

import tasks.TaskSource;

import app.connection.ObjectUtil;

public final class FirebaseInitTask implements Runnable {
    public final int kind;
    public final Context context;
    public final Object first;
    public final String name;
    public final Object second;
    public final Object third;

    public FirebaseInitTask(Context context, Object first, String name, Object second, Object third, int kind) {
        this.kind = kind;
        this.context = context;
        this.first = first;
        this.name = name;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.context;
                PlatformCall methodCall = (PlatformCall) this.first;
                String value = (String) this.second;
                CallResult methodResult = (CallResult) this.third;
                try {
                    // The call's method name is the action, name is the storage key and value is
                    // the value to write; MethodCallRouter requires a value only for write, so it
                    // may be null for read and clear.
                    String reply = mainActivity.accessSession(methodCall.method, this.name, value);
                    mainActivity.runOnUiThread(new ResultReplyTask(methodResult, reply, 0));
                } catch (Exception e) {
                    // A failed storage access is not thrown on this worker thread; it is handed to
                    // a UiThreadTask of kind 4 that holds the result and runs on the UI thread.
                    mainActivity.runOnUiThread(new UiThreadTask(4, methodResult));
                }
                return;
            default:
                CoreOptions options = (CoreOptions) this.first;
                TaskSource source = (TaskSource) this.second;
                FirebaseInitCompleter completer = (FirebaseInitCompleter) this.third;
                try {
                    if (context == null) {
                        throw new IllegalStateException("FlutterFirebaseCorePlugin is not attached to an engine");
                    }
                    String apiKey = options.apiKey;
                    ObjectUtil.checkNotEmpty(apiKey, "ApiKey must be set.");
                    String applicationId = options.applicationId;
                    ObjectUtil.checkNotEmpty(applicationId, "ApplicationId must be set.");
                    FirebaseAppOptions firebaseAppOptions = new FirebaseAppOptions(applicationId, apiKey, options.databaseUrl,
                            options.measurementId, options.gcmSenderId, options.projectId, null, options.storageBucket);
                    // Looper.prepare throws when the thread already has a Looper, so that
                    // exception is ignored; either way the thread has one before the app is
                    // initialized.
                    try {
                        Looper.prepare();
                    } catch (Exception unused) {
                    }
                    String authDomain = options.authDomain;
                    // The custom auth domain is recorded under the app name, only when one is set,
                    // and before the app is initialized.
                    if (authDomain != null) {
                        FlutterFirebasePlugin.customAuthDomain.put(name, authDomain);
                    }
                    FirebaseAppFactory app = FirebaseAppFactory.initializeApp(context, name, firebaseAppOptions);
                    TaskSource coreSource = new TaskSource();
                    FlutterFirebasePlugin.cachedThreadPool.execute(new CoreInitTask(app, coreSource, completer));
                    // Blocks this thread while CoreInitTask runs on the cached thread pool; the
                    // awaited value becomes the result of source, and any exception raised in this
                    // block, including from await, goes to setError.
                    source.setResult(TaskAwaiter.await(coreSource.task));
                } catch (Exception e) {
                    source.setError(e);
                }
                return;
        }
    }
}
