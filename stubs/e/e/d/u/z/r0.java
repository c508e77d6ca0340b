// Stand-in for the Realtime Database ValidationPath: see stubs/README.md.
package e.e.d.u.z;

import java.util.Map;

public class r0 {
    /** validateWithObject: keys must be valid, depth at most 32 */
    public static void e(Path path, Object value) {
        check(value, path.segments.size(), path.toString());
    }

    private static void check(Object value, int depth, String where) {
        if (depth > 32) {
            throw new e.e.d.u.d_2("Path specified exceeds the maximum depth that can be written (32) at " + where);
        }
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                e.e.d.u.z.z0.m.key(String.valueOf(entry.getKey()));
                check(entry.getValue(), depth + 1, where + "/" + entry.getKey());
            }
        }
    }
}
