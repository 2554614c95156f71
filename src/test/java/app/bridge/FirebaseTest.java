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
    private final j3.EventBuilderOrContainer container = new j3.EventBuilderOrContainer(null, Map.of(Context.class, app));

    private String version(int kind) {
        o5.a_2 entry = (o5.a_2) new MultiTask("lib", 3, new PasskeysHandler(kind)).g(container);
        assertEquals("lib", entry.a);
        return entry.b;
    }

    @Test
    public void componentFactoriesGiveAppValuesAndFactoryResults() {
        assertEquals(String.valueOf(app.getApplicationInfo().targetSdkVersion), version(12));
        assertEquals(String.valueOf(app.getApplicationInfo().minSdkVersion), version(13));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        assertEquals("", version(13));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        assertEquals("", version(14));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", version(14));
        assertEquals("", version(0));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "a store/x y");
        assertEquals("a_store_x_y", version(0));

        u4.a_2 component = new u4.a_2(c -> c.get(Context.class));
        assertSame(app, new MultiTask("trace", 0, component).g(container));
    }

    public static class Worker extends m5.g_2 {
        final p4.h_2 task = new p4.h_2();

        @Override
        protected p4.h_2 b(Intent intent) {
            return task;
        }
    }

    @Test
    public void messagingForgetsFinishedRequestAndFinishesIntentTask() {
        m5.j_2 requests = new m5.j_2();
        p4.h_2 task = new p4.h_2();
        requests.b.put("k", task);
        requests.b.put("other", new p4.h_2());
        assertSame(task, new MultiTask(requests, 0, "k").c(task));
        assertEquals(Set.of("other"), requests.b.keySet());

        Worker worker = Robolectric.buildService(Worker.class).create().get();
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

        new CallbackAdapter(new StorageKeys(), today).invoke(editor);
        assertEquals(Map.of(StorageKeys.ID_KEY, today, both, Set.of("2020-01-01"), old, Set.of("2020-01-02")),
                editor.asMap());

        editor.set(both, Set.of(today, "2020-01-01"));
        editor.set(new StorageKey("today"), Set.of(today));
        new ValueConverter(new StorageKeys()).invoke(editor);
        assertEquals(Map.of(StorageKeys.ID_KEY, today, both, Set.of(today), new StorageKey("today"), Set.of(today),
                StorageKeys.COUNT_KEY, 2L), editor.asMap());

        StorageEditor stale = new StorageEditor();
        stale.set(old, Set.of("2020-01-02"));
        stale.set(StorageKeys.COUNT_KEY, 1L);
        new ValueConverter(1).invoke(stale);
        assertTrue(stale.asMap().isEmpty());

        Resource resource = new Resource("data");
        assertSame(resource, new ValueConverter(2).invoke(resource));
        assertNull(new ValueConverter(2).invoke(new ResponseValue() { }));
        assertNull(new ValueConverter(2).invoke(null));
    }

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
        assertEquals("ApiKey must be set.", start(app, options).task.getError().getMessage());
        options.apiKey = "key";
        assertEquals("FlutterFirebaseCorePlugin is not attached to an engine",
                start(null, options).task.getError().getMessage());

        Map reply = (Map) start(app, options).task.getResult();
        assertEquals("named", reply.get("name"));
        assertEquals("project.example", FlutterFirebasePlugin.customAuthDomain.get("named"));
        Map values = (Map) reply.get("options");
        assertEquals("key", values.get("apiKey"));
        assertEquals("project", values.get("projectId"));
        assertEquals("project.example", values.get("authDomain"));
    }
}
