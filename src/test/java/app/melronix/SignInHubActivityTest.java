/*
 * Runs the sign-in hub activity under Robolectric to test the behaviour it gets from its component
 * base. The tests cover four things: pending input cancelled on stop, a view-model store that
 * survives recreation but not a final destroy, and a draw-synced executor together with the
 * draw-completion report. They also cover activity-result registrations, launches and pending
 * results, which are saved in the instance state and delivered after recreation. A back-event
 * factory is checked by reading back its own fields.
 */
package app.melronix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.window.BackEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignInHubActivityTest {

    @Test
    public void stopCancelsInputAndTheStoreOutlivesOnlyAConfigurationChange() {
        ActivityController<SignInHubActivity> controller = Robolectric.buildActivity(SignInHubActivity.class).setup();
        SignInHubActivity first = controller.get();
        // Single-element array so the anonymous view can record the cancellation.
        boolean[] cancelled = new boolean[1];
        first.setContentView(new View(first) {
            @Override
            public void onCancelPendingInputEvents() {
                super.onCancelPendingInputEvents();
                cancelled[0] = true;
            }
        });
        ViewModelStore store = first.getViewModelStore();
        store.values.put("model", "kept");

        controller.pause().stop();
        assertTrue(cancelled[0]);

        // Recreate stands for a configuration change: a new activity instance receives the same
        // store and its contents.
        controller.resume().recreate();
        SignInHubActivity second = controller.get();
        assertNotSame(first, second);
        assertSame(store, second.getViewModelStore());
        assertEquals("kept", store.values.get("model"));

        // A destroy with no recreation clears the store.
        controller.pause().stop().destroy();
        assertTrue(store.values.isEmpty());
    }

    // A frame: the window draws, then the main looper runs what was posted.
    private static void frame(SignInHubActivity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void executorRunsOnTheNextFrameAndUnhooksOnceFullyDrawn() {
        SignInHubActivity activity = Robolectric.buildActivity(SignInHubActivity.class).setup().get();
        activity.setContentView(new View(activity));
        List<String> ran = new ArrayList<>();

        // Execute waits for a draw: idling the looper alone does not run the action.
        activity.drawSyncExecutor.execute(() -> ran.add("first"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.isEmpty());
        frame(activity);
        assertEquals(List.of("first"), ran);

        // The report runs through the executor on a frame; after it the draw listener is removed.
        activity.drawCompletion.report();
        // The report does not complete on the spot; it needs a frame.
        assertFalse(activity.drawCompletion.completed);
        frame(activity);
        assertTrue(activity.drawCompletion.completed);
        // Setting pendingAction directly and drawing again runs nothing, because no draw listener
        // is left.
        activity.drawSyncExecutor.pendingAction = () -> ran.add("late");
        frame(activity);
        assertEquals(List.of("first"), ran);
    }

    @Test
    public void savedStateAndActivityResultsSurviveARecreation() {
        ActivityController<SignInHubActivity> controller = Robolectric.buildActivity(SignInHubActivity.class).setup();
        SignInHubActivity activity = controller.get();
        List<Object> got = new ArrayList<>();
        activityresult.ActivityResultContract contract = (resultCode, data) -> resultCode + ":" + data.getAction();

        // Registering gives a request code of at least 65536; registering the same key again keeps
        // that code.
        activity.resultRegistry.register("pick", contract, got::add);
        int code = (Integer) activity.resultRegistry.keyToCode.get("pick");
        assertTrue(code >= 65536);
        activity.resultRegistry.register("pick", contract, got::add);
        assertEquals(code, activity.resultRegistry.keyToCode.get("pick"));
        // Marking the key launched makes it appear in the saved launched keys.
        activity.resultRegistry.launchedKeys.add("pick");
        activity.fragmentController.host.fragmentManager.states.put("hub", Lifecycle.State.RESUMED);

        Bundle out = new Bundle();
        controller.saveInstanceState(out);
        Bundle results = out.getBundle("activity-result");
        assertEquals(List.of(code), results.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS"));
        assertEquals(List.of("pick"), results.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS"));
        assertEquals(List.of("pick"), results.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS"));
        // Fragments are marked created before their state is saved.
        assertEquals("CREATED", out.getBundle("fragments").getString("hub"));
        assertEquals(Lifecycle.State.CREATED, activity.fragmentLifecycleRegistry.getCurrentState());

        // The result reaches the new activity before anything registers there: it waits, then comes once.
        controller.recreate();
        SignInHubActivity next = controller.get();
        // A result for the code arrives before anything is registered in the new activity, so it
        // is held and saved as a pending result under "pick" with result code 7.
        next.onActivityResult(code, 7, new Intent("done"));
        assertTrue(got.isEmpty());
        controller.saveInstanceState(out);
        activityresult.ActivityResult pending = out.getBundle("activity-result").getBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT").getParcelable("pick");
        assertEquals(7, pending.resultCode);

        // Registering "pick" delivers the held result once, and the second registration does not
        // deliver it again; the restored code is kept.
        next.resultRegistry.register("pick", contract, got::add);
        next.resultRegistry.register("pick", contract, got::add);
        assertEquals(List.of("7:done"), got);
        assertEquals(code, next.resultRegistry.keyToCode.get("pick"));
        // Once registered, a later result is delivered straight through the contract.
        next.onActivityResult(code, 8, new Intent("again"));
        assertEquals(List.of("7:done", "8:again"), got);
    }

    @Test
    public void backEventFactoryReadsBackWhatItBuilt() {
        BackEvent event = BackEventFactory.INSTANCE.createBackEvent(12f, 34f, 0.5f, BackEvent.EDGE_RIGHT);
        assertEquals(12f, BackEventFactory.INSTANCE.getTouchX(event), 0f);
        assertEquals(34f, BackEventFactory.INSTANCE.getTouchY(event), 0f);
        assertEquals(0.5f, BackEventFactory.INSTANCE.getProgress(event), 0f);
        assertEquals(BackEvent.EDGE_RIGHT, BackEventFactory.INSTANCE.getSwipeEdge(event));
    }
}
