// Stand-in for androidx.collection.ArrayMap: a plain hash map, see stubs/README.md.
package androidx.collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
    public ArrayMap() {
    }
}
