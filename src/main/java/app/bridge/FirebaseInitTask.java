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

import kotlin.jvm.internal.Intrinsics;

import tasks.PendingTask;

import tasks.TaskSource;

import app.connection.ObjectUtil;

import java.util.Map;

/**
 * Kind 0 runs a session storage operation off the UI thread. Other kinds initialize a named
 * Firebase app. The meaning of first, second and third depends on kind.
 */
public final class FirebaseInitTask implements Runnable {
    public final int kind;
    public final Context context;
    public final Object first;
    public final String name;
    public final Object second;
    public final Object third;

    public FirebaseInitTask(Context context, Object obj, String str, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.context = context;
        this.first = obj;
        this.name = str;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.context;
                PlatformCall methodCall = (PlatformCall) this.first;
                String str = (String) this.second;
                CallResult methodResult = (CallResult) this.third;
                int i = MainActivity.initMarker;
                try {
                    // The method name, key and value drive the operation. The reply is posted back
                    // to the UI thread.
                    String reply = mainActivity.accessSession((String) methodCall.method, this.name, str);
                    mainActivity.runOnUiThread(new ResultReplyTask(methodResult, reply, 0));
                } catch (Exception e) {
                    // Any failure is answered through a separate UI-thread task instead of the
                    // success reply.
                    mainActivity.runOnUiThread(new UiThreadTask(4, methodResult));
                }
                return;
            default:
                CoreOptions options = (CoreOptions) this.first;
                TaskSource source = (TaskSource) this.second;
                FirebaseInitCompleter completer = (FirebaseInitCompleter) this.third;
                Context context = this.context;
                String str2 = this.name;
                try {
                    // Thrown so the error reaches the source through the catch below.
                    if (context == null) {
                        throw new IllegalStateException("FlutterFirebaseCorePlugin is not attached to an engine");
                    }
                    String str3 = options.apiKey;
                    // An empty api key or application id throws, and the error is set on the
                    // source.
                    ObjectUtil.checkNotEmpty(str3, "ApiKey must be set.");
                    String str4 = options.applicationId;
                    ObjectUtil.checkNotEmpty(str4, "ApplicationId must be set.");
                    FirebaseAppOptions firebaseAppOptions = new FirebaseAppOptions(str4, str3, options.databaseUrl, options.measurementId, options.gcmSenderId, options.projectId, null, options.storageBucket);
                    try {
                        // Looper.prepare throws if this thread already has a looper. That is
                        // ignored, so repeated runs on a reused thread still continue.
                        Looper.prepare();
                    } catch (Exception unused) {
                    }
                    String str5 = options.authDomain;
                    if (str5 != null) {
                        Map<String, String> map = FlutterFirebasePlugin.customAuthDomain;
                        Intrinsics.checkNotNullExpressionValue(map, "customAuthDomain");
                        // The auth domain is registered under the app name before the app is
                        // initialized.
                        map.put(str2, str5);
                    }
                    FirebaseAppFactory app = FirebaseAppFactory.initializeApp(context, str2, firebaseAppOptions);
                    TaskSource taskSource2 = new TaskSource();
                    FlutterFirebasePlugin.cachedThreadPool.execute(new CoreInitTask(app, taskSource2, completer));
                    PendingTask task = taskSource2.task;
                    Intrinsics.checkNotNullExpressionValue(task, "getTask(...)");
                    // Blocks this thread until the core init task finishes. Its result, or an
                    // exception, goes to the source.
                    source.setResult(TaskAwaiter.await(task));
                } catch (Exception e2) {
                    source.setError(e2);
                }
                return;
        }
    }
}
