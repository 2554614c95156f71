package prefs;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for editable preferences: values by key. */
public final class StorageEditor {
    private final Map<StorageKey, Object> values = new HashMap<>();

    public void set(StorageKey key, Object value) {
        values.put(key, value);
    }

    public void remove(StorageKey key) {
        values.remove(key);
    }

    /** A copy, so the caller may edit while iterating it. */
    public Map<StorageKey, Object> asMap() {
        return new HashMap<>(values);
    }
}
