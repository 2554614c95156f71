package collection;

import java.util.HashMap;

/** Stand-in for the library's simple array map. */
public class ArrayMap<K, V> extends HashMap<K, V> {
}
