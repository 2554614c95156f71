package app.bridge;

import app.norrira.norrira_app.MainActivity;

import kotlin.jvm.functions.Function1;

import prefs.StorageEditor;

import prefs.StorageKey;

import resources.Resource;

import storage.StorageKeys;

import values.ResponseValue;

import java.util.Arrays;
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
                int i = MainActivity.initMarker;
                // Formats a byte as two lowercase hex digits. Negative bytes wrap, so (byte) -1
                // gives "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
            case 1:
                // Keep only today's entry in each set-valued key and store how many keys remain
                StorageEditor storageEditor = (StorageEditor) obj;
                StorageKey storageKey = StorageKeys.COUNT_KEY;
                long j = 0;
                for (Object item : storageEditor.asMap().entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (entry.getValue() instanceof Set) {
                        StorageKey storageKey2 = (StorageKey) entry.getKey();
                        Set set = (Set) entry.getValue();
                        String b = StorageKeys.formatDay(System.currentTimeMillis());
                        if (set.contains(b)) {
                            Object[] objArr = {b};
                            HashSet hashSet = new HashSet(1);
                            Object obj2 = objArr[0];
                            Objects.requireNonNull(obj2);
                            if (hashSet.add(obj2)) {
                                // The set is replaced by an unmodifiable set holding only today's
                                // entry, and j counts the keys kept.
                                storageEditor.set(storageKey2, Collections.unmodifiableSet(hashSet));
                                j++;
                            } else {
                                throw new IllegalArgumentException("duplicate element: " + obj2);
                            }
                        } else {
                            // Sets without today's entry are removed entirely. Keys with non-set
                            // values are untouched.
                            storageEditor.remove(storageKey2);
                        }
                    }
                }
                // When no key is kept, the count key is removed rather than stored as 0.
                if (j == 0) {
                    storageEditor.remove(storageKey);
                } else {
                    storageEditor.set(storageKey, Long.valueOf(j));
                }
                return null;
            default:
                ResponseValue responseValue = (ResponseValue) obj;
                // Null and non-Resource values map to null.
                return responseValue instanceof Resource ? (Resource) responseValue : null;
        }
    }

    /**
     * The storageKeys argument is not stored. This builds the kind-1 converter.
     */
    public ValueConverter(StorageKeys storageKeys) {
        this.kind = 1;
    }
}
