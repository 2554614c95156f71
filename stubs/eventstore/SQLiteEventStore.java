/*
 * Keeps transport contexts, events, their metadata and drop counts by source and reason in one
 * SQLite database; here the store is its own SQLiteOpenHelper, whereas the library gives that role
 * to a separate schema class.
 */
package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** Stand-in for the datatransport SQLite event store, with its schema. */
public final class SQLiteEventStore extends SQLiteOpenHelper implements EventStore {
    public final EventStoreConfig config;

    /** A null name keeps the database in memory. */
    public SQLiteEventStore(Context context, String name, EventStoreConfig config) {
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL"
                + " REFERENCES transport_contexts(_id) ON DELETE CASCADE, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL"
                + " REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The schema has one version so far.
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Loads up to limit events of exactly this context (backend, priority, extras), oldest first. */
    public ArrayList loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList events = new ArrayList<>();
        String extras = context.extras == null ? null : Base64.encodeToString(context.extras, Base64.NO_WRAP);
        String sql = "SELECT e._id, e.payload FROM events e JOIN transport_contexts c ON e.context_id = c._id"
                + " WHERE c.backend_name = ? AND c.priority = ? AND c.extras "
                + (extras == null ? "IS NULL" : "= ?") + " ORDER BY e._id LIMIT ?";
        String[] args = extras == null
                ? new String[]{context.backendName, String.valueOf(context.priority.ordinal()), String.valueOf(limit)}
                : new String[]{context.backendName, String.valueOf(context.priority.ordinal()), extras, String.valueOf(limit)};
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Each event comes back with empty metadata: this stub never reads event_metadata,
                // while the library's store joins the stored metadata rows onto the loaded events.
                events.add(new PersistedEvent(cursor.getLong(0), context, new Event(cursor.getBlob(1), new HashMap<>())));
            }
        }
        return events;
    }

    /** The events' ids as an SQL list: events 1 and 2 give "(1,2)". */
    public static String toIdList(Iterable events) {
        StringBuilder list = new StringBuilder("(");
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            list.append(((PersistedEvent) iterator.next()).id);
            if (iterator.hasNext()) {
                list.append(',');
            }
        }
        return list.append(')').toString();
    }

    @Override
    public void recordLogEventDropped(long count, DropReason reason, String source) {
        getDatabase().execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)"
                + " ON CONFLICT (log_source, reason) DO UPDATE"
                + " SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[]{source, reason.ordinal(), count});
    }
}
