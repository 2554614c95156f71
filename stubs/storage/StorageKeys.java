package storage;

import prefs.StorageEditor;
import prefs.StorageKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** Stand-in for the heartbeat storage keys and date helpers. */
public final class StorageKeys {
    public static final StorageKey LAST_USED_DATE_KEY = new StorageKey("last-used-date");
    public static final StorageKey COUNT_KEY = new StorageKey("heartbeat-count");

    /** The UTC day of millis, as yyyy-MM-dd. */
    public static String formatDay(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Removes date from every stored set; a set left empty is removed. */
    public static void removeDate(StorageEditor editor, String date) {
        for (Map.Entry<StorageKey, Object> entry : editor.asMap().entrySet()) {
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(date)) {
                Set rest = new HashSet((Set) entry.getValue());
                rest.remove(date);
                if (rest.isEmpty()) {
                    editor.remove(entry.getKey());
                } else {
                    editor.set(entry.getKey(), rest);
                }
            }
        }
    }
}
