/*
 * Checks the SQLite event store under Robolectric by writing rows straight into its tables and
 * then running MultiTask against the store or an Uploader. The tests cover loading a context's
 * events in priority order with metadata and a size cap, deleting sent events by id, and adding up
 * dropped-event counts per log source.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private eventstore.SQLiteEventStore store;
    private SQLiteDatabase db;

    @Before
    public void open() {
        // A new store is opened before each test, and db is its own database, so the rows inserted
        // here are what the tasks read.
        store = new eventstore.SQLiteEventStore(RuntimeEnvironment.getApplication(), null, new eventstore.EventStoreConfig(4));
        db = store.getDatabase();
    }

    /**
     * Takes alternating column names and values. Byte arrays go in as blobs and anything else as
     * its String.valueOf text, so pairs needs an even length.
     */
    private long insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof byte[]) values.put((String) pairs[i], (byte[]) value);
            else values.put((String) pairs[i], String.valueOf(value));
        }
        return db.insertOrThrow(table, null, values);
    }

    private long event(long context, String payload) {
        return insert("events", "context_id", context, "payload", payload.getBytes());
    }

    @Test
    public void loadsOwnPriorityFirstUpToTheBatchWithMetadata() {
        // Priority is stored as the enum ordinal, giving one VERY_LOW and one HIGHEST context.
        long low = insert("transport_contexts", "backend_name", "cct", "priority", eventstore.Priority.VERY_LOW.ordinal());
        long high = insert("transport_contexts", "backend_name", "cct", "priority", eventstore.Priority.HIGHEST.ordinal());
        long l1 = event(low, "l1");
        long h1 = event(high, "h1");
        long l2 = event(low, "l2");
        long h2 = event(high, "h2");
        event(low, "l3");
        insert("event_metadata", "event_id", h1, "name", "a", "value", "1");
        insert("event_metadata", "event_id", h1, "name", "b", "value", "2");

        // Mode 0 loads events for the HIGHEST context and is applied directly to the open
        // database.
        List<eventstore.PersistedEvent> events = (List<eventstore.PersistedEvent>) new MultiTask(store, 0, new eventstore.TransportContext("cct", null, eventstore.Priority.HIGHEST)).apply(db);

        List<Long> ids = new ArrayList<>();
        for (eventstore.PersistedEvent event : events) ids.add(event.id);
        // Five events exist but four come back: the HIGHEST ones first, then the others in insert
        // order, so l3 is left out.
        assertEquals(List.of(h1, h2, l1, l2), ids);
        // Only h1 has metadata rows, so the second event, h2, gets an empty map.
        assertEquals(Map.of("a", "1", "b", "2"), events.get(0).event.metadata);
        assertEquals("h1", new String(events.get(0).event.payload));
        // The third event, l1, carries its own VERY_LOW context rather than the requested one.
        assertEquals(eventstore.Priority.VERY_LOW, events.get(2).transportContext.priority);
        assertTrue(events.get(1).event.metadata.isEmpty());
    }

    @Test
    public void mode8DeletesListedEventsAndRunsNothingForNone() {
        long context = insert("transport_contexts", "backend_name", "cct", "priority", 0);
        long e1 = event(context, "1");
        long e2 = event(context, "2");
        long e3 = event(context, "3");
        eventstore.Uploader uploader = new eventstore.Uploader(store);
        List<eventstore.PersistedEvent> sent = List.of(new eventstore.PersistedEvent(e1, null, null), new eventstore.PersistedEvent(e3, null, null));

        // Mode 8 deletes the listed ids, so of e1, e2 and e3 only e2 remains.
        new MultiTask(uploader, 8, sent).execute();

        try (Cursor cursor = db.rawQuery("SELECT _id FROM events", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(e2, cursor.getLong(0));
        }
        // With the table gone, an empty list must still run without error, so the empty case
        // cannot touch the table.
        db.execSQL("DROP TABLE events");
        new MultiTask(uploader, 8, List.of()).execute();
    }

    @Test
    public void otherModesAddInvalidPayloadCountsPerSource() {
        eventstore.Uploader uploader = new eventstore.Uploader(store);
        // Counts add up per source across runs: a gets 2 then 3 for a total of 5, and b stays at
        // 1.
        new MultiTask(uploader, 0, new HashMap<>(Map.of("a", 2, "b", 1))).execute();
        new MultiTask(uploader, 0, new HashMap<>(Map.of("a", 3))).execute();

        Map<String, Long> counts = new HashMap<>();
        // Rows are keyed by the ordinal of INVALID_PAYLOD in the reason column.
        try (Cursor cursor = db.rawQuery("SELECT log_source, events_dropped_count FROM log_event_dropped"
                + " WHERE reason = ?", new String[]{String.valueOf(eventstore.DropReason.INVALID_PAYLOD.ordinal())})) {
            while (cursor.moveToNext()) counts.put(cursor.getString(0), cursor.getLong(1));
        }
        assertEquals(Map.of("a", 5L, "b", 1L), counts);
    }
}
