/*
 * Tests small Firebase-related pieces directly: component factories that turn application and
 * device facts into library version entries, messaging request bookkeeping and intent-service
 * completion, heartbeat storage pruning, and the background task that initialises a named Firebase
 * app. Factories resolve their Context from a container that maps Context to the test application.
 * The init task runs on its own thread and reports through a TaskSource.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import coreplugin.CoreOptions;
import coreplugin.FirebaseInitCompleter;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import prefs.StorageEditor;
import prefs.StorageKey;
import resources.Resource;
import storage.StorageKeys;
import tasks.TaskSource;
import values.ResponseValue;

import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The container answers Context lookups with the application; factories built by
     * MultiTask.create read from it.
     */
    private final eventstore.EventBuilderOrContainer container = new eventstore.EventBuilderOrContainer(null, Map.of(Context.class, app));

    /**
     * Builds the "lib" version entry with a PasskeysHandler of the given kind and returns its
     * version string.
     */
    private String version(int kind) {
        platforminfo.LibraryVersion entry = (platforminfo.LibraryVersion) new MultiTask("lib", 3, new PasskeysHandler(kind)).create(container);
        assertEquals("lib", entry.name);
        return entry.version;
    }

    @Test
    public void componentFactoriesGiveAppValuesAndFactoryResults() {
        // Kind 12 reads the target SDK and kind 13 the minimum SDK; with SDK_INT forced to 23,
        // kind 13 yields an empty string instead.
        assertEquals(String.valueOf(app.getApplicationInfo().targetSdkVersion), version(12));
        assertEquals(String.valueOf(app.getApplicationInfo().minSdkVersion), version(13));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        assertEquals("", version(13));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        // Kind 14 is empty on an ordinary device and "watch" once the watch feature is present.
        assertEquals("", version(14));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", version(14));
        // Kind 0 is empty without an installer, and otherwise gives the installer name with spaces
        // and slashes turned into underscores, so "a store/x y" becomes "a_store_x_y".
        assertEquals("", version(0));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "a store/x y");
        assertEquals("a_store_x_y", version(0));

        // A plain Component's factory result is returned by create unchanged.
        components.Component component = new components.Component(c -> c.get(Context.class));
        assertSame(app, new MultiTask("trace", 0, component).create(container));
    }

    /**
     * Hands back a task the test completes itself, so the test decides when the intent's work
     * ends.
     */
    public static class Worker extends messaging.TaskIntentService {
        final tasks.Task task = new tasks.Task();

        @Override
        protected tasks.Task processIntent(Intent intent) {
            return task;
        }
    }

    @Test
    public void messagingForgetsFinishedRequestAndFinishesIntentTask() {
        messaging.RequestDeduplicator requests = new messaging.RequestDeduplicator();
        tasks.Task task = new tasks.Task();
        requests.running.put("k", task);
        requests.running.put("other", new tasks.Task());
        // The continuation returns the finished task unchanged and removes only its own key "k"
        // from running.
        assertSame(task, new MultiTask(requests, 0, "k").then(task));
        assertEquals(Set.of("other"), requests.running.keySet());

        Worker worker = Robolectric.buildService(Worker.class).create().get();
        // The service stays alive while the task is pending and stops itself once the task has a
        // result.
        worker.onStartCommand(new Intent("work"), 0, 1);
        assertFalse(shadowOf(worker).isStoppedBySelf());
        worker.task.setResult(null);
        assertTrue(shadowOf(worker).isStoppedBySelf());
    }

    @Test
    public void heartbeatStorageKeepsTodayOnly() {
        String today = StorageKeys.formatDay(System.currentTimeMillis());
        StorageKey both = new StorageKey("both");
        StorageKey old = new StorageKey("old");
        StorageEditor editor = new StorageEditor();
        editor.set(both, Set.of(today, "2020-01-01"));
        editor.set(old, Set.of("2020-01-02"));

        // CallbackAdapter records today as the last-used date and removes today from each stored
        // day set, leaving the older days in place.
        new CallbackAdapter(new StorageKeys(), today).invoke(editor);
        assertEquals(Map.of(StorageKeys.LAST_USED_DATE_KEY, today, both, Set.of("2020-01-01"), old, Set.of("2020-01-02")),
                editor.asMap());

        editor.set(both, Set.of(today, "2020-01-01"));
        editor.set(new StorageKey("today"), Set.of(today));
        // ValueConverter with StorageKeys keeps only today's entry in each set and drops sets
        // holding no today; the count of 2 matches the two sets left.
        new ValueConverter(new StorageKeys()).invoke(editor);
        assertEquals(Map.of(StorageKeys.LAST_USED_DATE_KEY, today, both, Set.of(today), new StorageKey("today"), Set.of(today),
                StorageKeys.COUNT_KEY, 2L), editor.asMap());

        StorageEditor stale = new StorageEditor();
        stale.set(old, Set.of("2020-01-02"));
        stale.set(StorageKeys.COUNT_KEY, 1L);
        // The variant built with 1 clears the editor completely, day set and count together.
        new ValueConverter(1).invoke(stale);
        assertTrue(stale.asMap().isEmpty());

        Resource resource = new Resource("data");
        // The variant built with 2 passes a Resource through, and gives null for any other
        // ResponseValue or for null.
        assertSame(resource, new ValueConverter(2).invoke(resource));
        assertNull(new ValueConverter(2).invoke(new ResponseValue() { }));
        assertNull(new ValueConverter(2).invoke(null));
    }

    /**
     * Runs the init task on a separate thread and joins it, so the task has already succeeded or
     * failed on return.
     */
    private TaskSource start(Context context, CoreOptions options) throws Exception {
        TaskSource source = new TaskSource();
        Thread thread = new Thread(new FirebaseInitTask(context, options, "named", source, new FirebaseInitCompleter(), 1));
        thread.start();
        thread.join();
        assertTrue(source.task.isComplete());
        return source;
    }

    @Test
    public void firebaseInitStartsNamedAppOrReportsErrors() throws Exception {
        CoreOptions options = new CoreOptions();
        options.applicationId = "1:2:android:3";
        options.projectId = "project";
        options.authDomain = "project.example";
        // Init fails on a missing API key, and with a null context it fails with the not-attached
        // message.
        assertEquals("ApiKey must be set.", start(app, options).task.getError().getMessage());
        options.apiKey = "key";
        assertEquals("FlutterFirebaseCorePlugin is not attached to an engine",
                start(null, options).task.getError().getMessage());

        // Success replies with the app name and its options, and stores the auth domain in
        // customAuthDomain under that name.
        Map reply = (Map) start(app, options).task.getResult();
        assertEquals("named", reply.get("name"));
        assertEquals("project.example", FlutterFirebasePlugin.customAuthDomain.get("named"));
        Map values = (Map) reply.get("options");
        assertEquals("key", values.get("apiKey"));
        assertEquals("project", values.get("projectId"));
        assertEquals("project.example", values.get("authDomain"));
    }
}
