// Stand-in for androidx.collection.ArrayMap: a plain hash map, see stubs/README.md.
package c.f;

import java.util.HashMap;

public class a<K, V> extends HashMap<K, V> {
    public a() {
    }
}
