/*
 * Collects several unrelated callbacks in one class: loading a page of stored events with their
 * metadata, deleting uploaded events and recording dropped ones, releasing a deduplicated request
 * key, finishing a service intent, building library-version and traced component instances, and
 * turning credential API failures into credential exceptions. Each instance carries an owner, a
 * payload and a mode, and which interface method the caller invokes decides the role. owner and
 * payload are cast to the types that role expects, so an instance built for one role fails with
 * ClassCastException if used for another.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import credentials.BaseController;
import credentials.CancellationCheck;
import credentials.CreateCredentialCancellationException;
import credentials.CreateCredentialException;
import credentials.CreateCredentialInterruptedOrUnknownException;
import credentials.CreatePasskeyController;
import credentials.CreatePasskeyErrorTask;
import credentials.GetCredentialCancellationException;
import credentials.GetCredentialException;
import credentials.GetCredentialInterruptedOrUnknownException;
import credentials.NoCredentialException;
import credentials.RequestCallback;
import credentials.SignInController;
import credentials.SignInErrorTask;
import credentials.SignalCredentialStateException;
import credentials.SignalStateErrorTask;

import servicesapi.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Each instance serves one callback role. mode picks the branch in execute, create and onFailure.
 * apply, then and onComplete ignore mode and always cast owner and payload the same way.
 */
public final class MultiTask implements tasks.OnCompleteListener, tasks.Continuation, components.ComponentFactory,
        tasks.OnFailureListener, eventstore.CriticalSection, eventstore.DatabaseFunction {
    /**
     * owner is the object a callback acts on and payload is its argument; both stay untyped here
     * and are cast inside each method.
     */
    public final Object owner;
    public final Object payload;
    /**
     * Values with their own branch are 8 in execute, 3 in create, and 4 and 6 in onFailure; every
     * other value takes the default branch of those methods.
     */
    public final int mode;

    public MultiTask(Object owner, int mode, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public Object apply(Object object) {
        // Returns at most config.loadBatchSize events: the context's own priority first, then the other
        // priorities in enum order, each with its stored metadata merged in.
        eventstore.SQLiteEventStore store = (eventstore.SQLiteEventStore) this.owner;
        eventstore.TransportContext transportContext = (eventstore.TransportContext) this.payload;
        SQLiteDatabase database = (SQLiteDatabase) object;
        eventstore.EventStoreConfig config = store.config;
        // The first load asks for a full batch for the context's own priority; the loop then tops
        // up only the room left.
        ArrayList events = store.loadEvents(database, transportContext, config.loadBatchSize);
        // Fills the remaining page with events of the other priorities.
        for (eventstore.Priority priority : eventstore.Priority.values()) {
            if (priority == transportContext.priority) continue;
            // With loadBatchSize 200 and 150 events already loaded, the next priority is asked for
            // 50; once the page is full the loop stops and no more queries run.
            int remaining = config.loadBatchSize - events.size();
            if (remaining <= 0) break;
            mapview.MapDelegateOrContextBuilder builder = eventstore.TransportContext.builder();
            builder.setBackendName(transportContext.backendName);
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            builder.priority = priority;
            // Backend name and extras are copied from the original context, so the extra loads
            // differ from it only in priority.
            builder.proxyOrExtras = transportContext.extras;
            events.addAll(store.loadEvents(database, builder.build(), remaining));
        }
        HashMap metadata = new HashMap<>();
        // Event ids are inlined into the selection; events with ids 5, 9 and 12 give "event_id IN
        // (5,9,12)".
        StringBuilder query = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); ++index) {
            query.append(((eventstore.PersistedEvent) events.get(index)).id);
            // The comma goes between ids only, never after the last one.
            if (index < events.size() - 1) {
                query.append(',');
            }
        }
        StringBuilder selection = query.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(),
                null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Rows are grouped by event id; the set for an id is created when its first row is
                // read.
                Set set = (Set) metadata.get(eventId);
                if (set == null) {
                    set = new HashSet<>();
                    metadata.put(eventId, set);
                }
                set.add(new eventstore.MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        }
        finally {
            // Closing in finally frees the cursor even if reading a row throws.
            cursor.close();
        }
        // Events with no metadata rows stay as loaded; the others are replaced in place through
        // the iterator, so page order is kept.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            eventstore.PersistedEvent event = (eventstore.PersistedEvent) iterator.next();
            long eventId = event.id;
            if (!metadata.containsKey(eventId)) continue;
            eventstore.EventBuilderOrContainer eventBuilder = event.event.toBuilder();
            for (eventstore.MetadataEntry entry : (Set<eventstore.MetadataEntry>) metadata.get(eventId)) {
                eventBuilder.addMetadata(entry.name, entry.value);
            }
            // The replacement keeps the same id and transport context and carries the event
            // rebuilt with its metadata added.
            iterator.set(new eventstore.PersistedEvent(eventId, event.transportContext, eventBuilder.build()));
        }
        return events;
    }

    @Override
    public Object execute() {
        switch (this.mode) {
            case 8: {
                // Mode 8 deletes the given events by _id in one statement; an empty iterable skips
                // the database, so no statement with an empty id list is built.
                eventstore.Uploader uploader = (eventstore.Uploader) this.owner;
                Iterable events = (Iterable) this.payload;
                eventstore.SQLiteEventStore store = (eventstore.SQLiteEventStore) uploader.store;
                if (events.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + eventstore.SQLiteEventStore.toIdList(events);
                    store.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }
            default: {
                eventstore.Uploader uploader = (eventstore.Uploader) this.owner;
                // Default mode: payload maps each String key to an Integer count, and each entry
                // is recorded as dropped with reason INVALID_PAYLOD, the count widened to long.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.payload).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    uploader.eventStore.recordLogEventDropped(count, eventstore.DropReason.INVALID_PAYLOD, key);
                }
                return null;
            }
        }
    }

    @Override
    public Object then(tasks.Task task) {
        // Removes the key from running while holding the deduplicator's lock and returns the same
        // task, so the continuation passes the original result on unchanged.
        messaging.RequestDeduplicator requests = (messaging.RequestDeduplicator) this.owner;
        String key = (String) this.payload;
        synchronized (requests) {
            requests.running.remove(key);
            return task;
        }
    }

    /**
     * Runs whether the task succeeded or failed, so the intent is always handed back to
     * finishTask.
     */
    @Override
    public void onComplete(tasks.Task task) {
        ((messaging.TaskIntentService) this.owner).finishTask((Intent) this.payload);
    }

    @Override
    public Object create(eventstore.EventBuilderOrContainer container) {
        switch (this.mode) {
            case 3: {
                // Mode 3 pairs name with a value read from the context according to
                // extractor.kind; each lookup yields "" when its information is missing.
                String name = (String) this.owner;
                PasskeysHandler extractor = (PasskeysHandler) this.payload;
                Context context = (Context) container.get(Context.class);
                String value;
                // Kind 12 reads the target SDK, 13 the minimum SDK, 14 the device type; any other
                // kind reads the installer package name.
                switch (extractor.kind) {
                    case 12: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 13: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists from API 24 only.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            value = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        value = "";
                        break;
                    }
                    case 14: {
                        // The checks run in the order tv, watch, auto, embedded and the first
                        // match wins, so a device reporting both television and watch features
                        // gives "tv".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        // The embedded check runs only on API 26 and above; below that, a device
                        // matching none of the earlier checks gets "".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager()
                                .hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                            break;
                        }
                        value = "";
                        break;
                    }
                    default: {
                        String installerPackageName = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            // An installer name is passed through safeValue before use; a null
                            // installer gives "".
                            value = FirebaseCommonRegistrar.safeValue(installerPackageName);
                            break;
                        }
                        value = "";
                        break;
                    }
                }
                return new platforminfo.LibraryVersion(name, value);
            }
            default: {
                String name = (String) this.owner;
                // Default mode wraps the component's factory call in a trace section named name;
                // the finally block ends the section even when create throws, keeping begin and
                // end paired.
                components.Component component = (components.Component) this.payload;
                try {
                    Trace.beginSection(name);
                    return component.factory.create(container);
                }
                finally {
                    Trace.endSection();
                }
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        switch (this.mode) {
            case 4: {
                // Mode 4 handles a failed sign-in request; payload is the request's cancellation
                // signal.
                SignInController controller = (SignInController) this.owner;
                CancellationSignal signal = (CancellationSignal) this.payload;
                String type;
                // Only codes listed in BaseController.RETRYABLE_STATUS_CODES count as interrupted. Every
                // other failure, including exceptions other than ApiException, becomes no credentials.
                if (exception instanceof ApiException
                        && BaseController.RETRYABLE_STATUS_CODES.contains(((ApiException) exception).status.code)) {
                    type = "GET_INTERRUPTED";
                } else {
                    type = "GET_NO_CREDENTIALS";
                }
                // String concatenation turns a null exception message into the text "null" rather
                // than failing.
                String message = "During begin sign in, failure response from one tap: " + exception.getMessage();
                GetCredentialException error;
                switch (type) {
                    case "GET_NO_CREDENTIALS": {
                        error = new NoCredentialException(message);
                        break;
                    }
                    case "GET_INTERRUPTED": {
                        error = new GetCredentialInterruptedOrUnknownException(message, 0);
                        break;
                    }
                    case "GET_CANCELED_TAG": {
                        error = new GetCredentialCancellationException(message);
                        break;
                    }
                    default: {
                        error = new GetCredentialInterruptedOrUnknownException(message, 1);
                    }
                }
                // The error is posted on the controller's executor only when the request was not cancelled.
                if (!CancellationCheck.isCancelled(signal)) {
                    // The error reaches the caller only through this posted task; nothing is
                    // returned or thrown here.
                    controller.getExecutor().execute(new SignInErrorTask(controller, error, 0));
                }
                return;
            }
            case 6: {
                CreatePasskeyController controller = (CreatePasskeyController) this.owner;
                CancellationSignal signal = (CancellationSignal) this.payload;
                String type;
                // Uses the same retryable-code test as mode 4; any other failure becomes
                // CREATE_UNKNOWN.
                if (exception instanceof ApiException
                        && BaseController.RETRYABLE_STATUS_CODES.contains(((ApiException) exception).status.code)) {
                    type = "CREATE_INTERRUPTED";
                } else {
                    type = "CREATE_UNKNOWN";
                }
                String message = "During create public key credential, fido registration failure: " + exception.getMessage();
                // CREATE_INTERRUPTED gives the interrupted-or-unknown exception with 0, and
                // CREATE_UNKNOWN matches neither earlier test, so it gives the same exception
                // class with 1.
                CreateCredentialException error = type.equals("CREATE_CANCELED") ? new CreateCredentialCancellationException(message)
                        : type.equals("CREATE_INTERRUPTED") ? new CreateCredentialInterruptedOrUnknownException(message, 0)
                        : new CreateCredentialInterruptedOrUnknownException(message, 1);
                if (!CancellationCheck.isCancelled(signal)) {
                    Executor executor = controller.executor;
                    // Without an executor this calls throwUninitializedPropertyAccessException("executor") and then throws, so no
                    // error is posted.
                    if (executor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("executor");
                        throw null;
                    }
                    executor.execute(new CreatePasskeyErrorTask(controller, error, 2));
                }
                return;
            }
            default: {
                // Default mode: owner is the executor and payload the callback that will receive
                // the error.
                Executor executor = (Executor) this.owner;
                RequestCallback callback = (RequestCallback) this.payload;
                // The error sits in an ObjectRef so one holder goes to SignalStateErrorTask
                // whichever exception it ends up holding.
                Ref.ObjectRef error = new Ref.ObjectRef();
                // TYPE_UNKNOWN is the starting value and is replaced only by the rate-limit case
                // below.
                error.element = new SignalCredentialStateException("androidx.credentials.SignalCredentialStateException.TYPE_UNKNOWN",
                        exception.getMessage());
                if (exception instanceof ApiException && ((ApiException) exception).status.code == 16) {
                    String message = exception.getMessage();
                    // false makes the search case-sensitive, so only the exact lowercase phrase
                    // selects the rate-limit path.
                    if (message != null && StringsKt.contains(message, "called too frequently", false)) {
                        String rateMessage = exception.getMessage();
                        // Parses the retry delay in minutes; the parsed value is not used.
                        parse: {
                            if (rateMessage != null) {
                                // The anchors require the whole message to match; "… Please retry
                                // later after 15 minutes." captures "15" in group 1.
                                Regex pattern = new Regex("^SignalCredentialState has been called too frequently\\. Please retry later after (\\d+) minutes\\.$");
                                MatchResult match = pattern.find(rateMessage, 0);
                                if (match != null) {
                                    MatchGroup group = match.getGroups().get(1);
                                    if (group != null) {
                                        String digits = group.getValue();
                                        int length = digits.length();
                                        if (length != 0) {
                                            char first = digits.charAt(0);
                                            int index = 1;
                                            // Digits are accumulated as a negative number so that
                                            // Integer.MIN_VALUE fits; limit is -Integer.MAX_VALUE
                                            // for a positive result and Integer.MIN_VALUE for a
                                            // negative one.
                                            int limit = -2147483647;
                                            boolean negative;
                                            if (first < '0') {
                                                if (length == 1) {
                                                    break parse;
                                                }
                                                if (first == '+') {
                                                    negative = false;
                                                } else {
                                                    if (first != '-') {
                                                        break parse;
                                                    }
                                                    limit = Integer.MIN_VALUE;
                                                    negative = true;
                                                }
                                            } else {
                                                // With no sign character, parsing starts at the
                                                // first digit and the result is positive.
                                                index = 0;
                                                negative = false;
                                            }
                                            int result = 0;
                                            // A coarse first bound; only after result passes it is
                                            // the exact bound limit / 10 computed, and passing
                                            // that one ends parsing.
                                            int limitBeforeMultiply = -59652323;
                                            while (true) {
                                                if (index >= length) {
                                                    if (negative) {
                                                        Integer.valueOf(result);
                                                        break;
                                                    }
                                                    // Tracing "15": result goes 0, -1, -15, and the
                                                    // positive value is -(-15) = 15.
                                                    Integer.valueOf(-result);
                                                    break;
                                                }
                                                int digit = Character.digit((int) digits.charAt(index), 10);
                                                // A non-digit ends the loop without producing a
                                                // value.
                                                if (digit < 0) {
                                                    break;
                                                }
                                                if (result < limitBeforeMultiply) {
                                                    if (limitBeforeMultiply != -59652323) {
                                                        break;
                                                    }
                                                    limitBeforeMultiply = limit / 10;
                                                    if (result < limitBeforeMultiply) {
                                                        break;
                                                    }
                                                }
                                                int multiplied = result * 10;
                                                // Stops when adding the next digit would pass limit;
                                                // for "2147483648", -214748364 × 10 = -2147483640 is
                                                // below -2147483647 + 8 = -2147483639, so parsing
                                                // ends.
                                                if (multiplied < limit + digit) {
                                                    break;
                                                }
                                                result = multiplied - digit;
                                                index++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The rate-limit type is chosen whenever the phrase is present, whether or
                        // not the delay was parsed.
                        error.element = new SignalCredentialStateException("androidx.credentials.SignalCredentialStateException.RATE_LIMIT_EXCEEDED",
                                exception.getMessage());
                    }
                }
                // Every path through this branch posts exactly one error task, with mode 3.
                executor.execute(new SignalStateErrorTask(callback, error, 3));
                return;
            }
        }
    }
}
