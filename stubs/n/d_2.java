package n;

import java.util.HashMap;

/** Stand-in for the library's simple array map. */
public class d_2<K, V> extends HashMap<K, V> {
}
