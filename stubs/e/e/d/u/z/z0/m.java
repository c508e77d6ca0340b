// Stand-in for the Realtime Database Validation: see stubs/README.md.
package e.e.d.u.z.z0;

import e.e.d.u.z.Path;

import java.util.Map;

public class m {
    /** validateWritablePath: `.info` belongs to the server */
    public static void d(Path path) {
        if (!path.isEmpty() && path.segments.get(0).equals(".info")) {
            throw new e.e.d.u.d_2("Invalid write location: " + path);
        }
    }

    /** validateWritableObject: plain values only, with valid keys */
    public static void c(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                key(String.valueOf(e.getKey()));
                c(e.getValue());
            }
        } else if (value != null && !(value instanceof String || value instanceof Boolean || value instanceof Number)) {
            throw new e.e.d.u.d_2("Failed to parse node with class " + value.getClass());
        }
    }

    /** validatePathString */
    public static void e(String path) {
        for (char ch : path.toCharArray()) {
            if (ch == '[' || ch == ']' || ch == '#' || ch == '$') {
                throw new e.e.d.u.d_2("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
    }

    /** A child key: not empty, none of . # $ [ ] / */
    public static void key(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/].*") && !key.equals(".priority") && !key.equals(".value")) {
            throw new e.e.d.u.d_2("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
        }
    }
}
