/*
 * Drives the credential error paths under Robolectric. A Host plays the passkeys channel end to
 * end, while MultiTask and CallbackAdapter are built directly around controllers whose callbacks
 * record "type message" strings. The tests check which error type each failure status maps to,
 * that cancelled requests post nothing, and that errors reach callbacks only through the
 * controller's executor. CredentialService.status is shared static state, so it is reset after
 * each test.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.CancellationSignal;

import app.start.Host;
import async.Completion;
import async.CompletionSource;
import credentials.CreateCredentialCancellationException;
import credentials.CreateCredentialException;
import credentials.CreateCredentialInterruptedOrUnknownException;
import credentials.CreatePasskeyController;
import streams.ChannelHandler;
import credentials.GetCredentialException;
import credentials.NoCredentialException;
import credentials.RequestCallback;
import credentials.SignInController;
import credentials.SignalCredentialStateException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.UninitializedPropertyAccessException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import servicesapi.ApiException;
import standin.CredentialService;

@RunWith(RobolectricTestRunner.class)
public class CredentialErrorsTest {
    private final List<String> replies = new ArrayList<>();

    /**
     * Wraps a status code and text in an ApiException; the expected messages below show them
     * rendered as "code: text".
     */
    private static ApiException failure(int status, String text) {
        return new ApiException(new ApiException.Status(status, text));
    }

    /**
     * Builds a create controller whose callback appends the error type and message to replies.
     * Passing null leaves the executor unset for the missing-executor case.
     */
    private CreatePasskeyController create(Executor executor) {
        CreatePasskeyController controller = new CreatePasskeyController();
        controller.executor = executor;
        controller.callback = e -> replies.add(e.type + " " + e.getMessage());
        return controller;
    }

    private SignInController get(Executor executor) {
        SignInController controller = new SignInController();
        controller.executor = executor;
        controller.callback = e -> replies.add(e.type + " " + e.getMessage());
        return controller;
    }

    @After
    public void resetService() {
        // The host test changes the shared service status, and putting it back to 8 keeps the next
        // test from seeing 7 or 10.
        CredentialService.status = 8;
    }

    @Test
    public void passkeysChannelRepliesTheServiceFailure() throws Exception {
        Host host = new Host();
        // Status 7 makes the create call fail; the reply text carries that code and a fixed
        // service message.
        host.run("set credentialStatus 7");
        Host.Reply created = host.call("norrira/passkeys", "create", "{\"challenge\":\"YWJj\"}");
        assertEquals("error", created.kind);
        assertEquals("CREATE_INTERRUPTED", created.code);
        assertEquals("During create public key credential, fido registration failure: 7: credential service failure",
                created.message);
        host.run("set credentialStatus 10");
        Host.Reply got = host.call("norrira/passkeys", "get", "{\"challenge\":\"YWJj\"}");
        assertEquals("GET_NO_CREDENTIALS", got.code);
        // Only the prefix is fixed here; the text after the status is not asserted.
        assertTrue(got.message.startsWith("During begin sign in, failure response from one tap: 10: "));
        // A method the channel does not know answers notImplemented rather than an error.
        assertEquals("notImplemented", host.call("norrira/passkeys", "delete", "{}").kind);
    }

    @Test
    public void retryableStatusIsInterruptedAnythingElseIsFinal() {
        // Each line feeds one failure to a fresh task: create with 20 and no signal, create with 8
        // and an uncancelled signal, get with 7, and get with a non-API exception.
        new MultiTask(create(Runnable::run), 6, null).onFailure(failure(20, "suspended"));
        new MultiTask(create(Runnable::run), 6, new CancellationSignal()).onFailure(failure(8, "internal"));
        new MultiTask(get(Runnable::run), 4, null).onFailure(failure(7, "network"));
        new MultiTask(get(Runnable::run), 4, null).onFailure(new IllegalStateException("broken"));
        // The expected mapping is that 20 and 7 give INTERRUPTED, 8 gives CREATE_UNKNOWN, and a
        // plain exception gives GET_NO_CREDENTIALS with only its message after the prefix.
        assertEquals(List.of(
                "CREATE_INTERRUPTED During create public key credential, fido registration failure: 20: suspended",
                "CREATE_UNKNOWN During create public key credential, fido registration failure: 8: internal",
                "GET_INTERRUPTED During begin sign in, failure response from one tap: 7: network",
                "GET_NO_CREDENTIALS During begin sign in, failure response from one tap: broken"), replies);
    }

    @Test
    public void cancelledRequestPostsNothingAndCreateNeedsAnExecutor() {
        List<Runnable> posted = new ArrayList<>();
        CancellationSignal cancelled = new CancellationSignal();
        // Cancelling before the failure arrives is what makes both tasks post nothing to the
        // collecting executor.
        cancelled.cancel();
        new MultiTask(create(posted::add), 6, cancelled).onFailure(failure(7, "network"));
        new MultiTask(get(posted::add), 4, cancelled).onFailure(failure(7, "network"));
        assertTrue(posted.isEmpty());
        MultiTask noExecutor = new MultiTask(create(null), 6, null);
        // A create controller without an executor fails when the task reads it, and the callback
        // is never reached, so replies stays empty.
        assertThrows(UninitializedPropertyAccessException.class, () -> noExecutor.onFailure(failure(7, "network")));
        assertTrue(replies.isEmpty());
    }

    @Test
    public void signalStateFailureIsRateLimitedOnlyForStatus16CalledTooFrequently() {
        RequestCallback<SignalCredentialStateException> callback = e -> replies.add(e.type.substring(e.type.lastIndexOf('.') + 1));
        Executor executor = Runnable::run;
        String tooOften = "SignalCredentialState has been called too frequently. Please retry later after 15 minutes.";
        // Only status 16 together with the exact too-frequent text yields RATE_LIMIT_EXCEEDED;
        // either part alone falls back to TYPE_UNKNOWN.
        new MultiTask(executor, 0, callback).onFailure(failure(16, tooOften));
        new MultiTask(executor, 0, callback).onFailure(failure(16, "rejected"));
        new MultiTask(executor, 0, callback).onFailure(failure(8, tooOften));
        assertEquals(List.of("RATE_LIMIT_EXCEEDED", "TYPE_UNKNOWN", "TYPE_UNKNOWN"), replies);
    }

    @Test
    public void callbackAdaptersPostTheErrorOnTheControllersExecutor() {
        List<Runnable> posted = new ArrayList<>();
        List<Object> delivered = new ArrayList<>();
        SignInController get = get(posted::add);
        // Each callback is swapped to collect the raw exception objects so that identity can be
        // checked.
        get.callback = delivered::add;
        CreatePasskeyController create = create(posted::add);
        create.callback = delivered::add;
        ChannelHandler password = new ChannelHandler();
        password.executor = posted::add;
        password.callback = delivered::add;
        GetCredentialException getError = new NoCredentialException("none");
        CreateCredentialException createError = new CreateCredentialInterruptedOrUnknownException("suspended", 0);
        CreateCredentialException passwordError = new CreateCredentialCancellationException("cancelled");
        new CallbackAdapter(2, get).invoke(getError);
        new CallbackAdapter(4, create).invoke(createError);
        new CallbackAdapter(5, password).invoke(passwordError);
        // Nothing arrives until the queued runnables run, which shows that each adapter posts
        // through its controller's executor.
        assertTrue(delivered.isEmpty());
        posted.forEach(Runnable::run);
        assertEquals(List.of(getError, createError, passwordError), delivered);

        CompletionSource source = new CompletionSource();
        Completion completion = source.completion;
        // The completion form ignores the exception it is given and still completes, with a null
        // value.
        new CallbackAdapter(completion, source).invoke(new IllegalStateException("ignored"));
        assertTrue(completion.isDone());
        assertNull(completion.value());
    }
}
