/*
 * Groups three single-argument conversions in one Function1, chosen by kind: formatting a byte as
 * hex, pruning set-valued storage entries down to today's date, and narrowing a ResponseValue to a
 * Resource or null.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import prefs.StorageEditor;

import prefs.StorageKey;

import resources.Resource;

import storage.StorageKeys;

import values.ResponseValue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ValueConverter implements Function1 {
    public final int kind;

    public ValueConverter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                byte byteValue = ((Byte) obj).byteValue();
                // %02x on a Byte prints two lowercase hex digits of the unsigned value, so 10
                // gives "0a" and -1 gives "ff".
                return String.format("%02x", byteValue);
            case 1:
                // Keep only today's entry in each set-valued key and store how many keys remain
                StorageEditor storageEditor = (StorageEditor) obj;
                long kept = 0;
                for (Map.Entry<StorageKey, Object> entry : storageEditor.asMap().entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        StorageKey key = entry.getKey();
                        Set set = (Set) entry.getValue();
                        // Each set is tested against the day string that StorageKeys.formatDay
                        // returns for the current time.
                        String today = StorageKeys.formatDay(System.currentTimeMillis());
                        if (set.contains(today)) {
                            HashSet hashSet = new HashSet(1);
                            Objects.requireNonNull(today);
                            if (hashSet.add(today)) {
                                // The set is replaced by an unmodifiable set holding only today's
                                // entry, and kept counts the keys kept.
                                storageEditor.set(key, Collections.unmodifiableSet(hashSet));
                                kept++;
                            } else {
                                throw new IllegalArgumentException("duplicate element: " + today);
                            }
                        } else {
                            // A set that does not contain today is deleted entirely; non-set
                            // values are left untouched and not counted.
                            storageEditor.remove(key);
                        }
                    }
                }
                // When no set is kept, COUNT_KEY is removed rather than stored as 0; two sets
                // holding today plus one without it gives a count of 2 and one removed key.
                if (kept == 0) {
                    storageEditor.remove(StorageKeys.COUNT_KEY);
                } else {
                    storageEditor.set(StorageKeys.COUNT_KEY, Long.valueOf(kept));
                }
                return null;
            default:
                ResponseValue responseValue = (ResponseValue) obj;
                return responseValue instanceof Resource ? (Resource) responseValue : null;
        }
    }

    /**
     * The StorageKeys argument is not stored; this constructor only selects kind 1.
     */
    public ValueConverter(StorageKeys storageKeys) {
        this.kind = 1;
    }
}
