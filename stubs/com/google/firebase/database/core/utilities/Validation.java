// Stand-in for the Realtime Database Validation: see stubs/README.md.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;

import java.util.Map;
import com.google.firebase.database.DatabaseException;

public class Validation {
    /** validateWritablePath: `.info` belongs to the server */
    public static void validateWritablePath(Path path) {
        // Only .info is refused; Firebase refuses any write path whose first key starts with a
        // dot.
        if (!path.isEmpty() && path.segments.get(0).equals(".info")) {
            throw new DatabaseException("Invalid write location: " + path);
        }
    }

    /** validateWritableObject: plain values only, with valid keys */
    public static void validateWritableObject(Object value) {
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                key(String.valueOf(e.getKey()));
                validateWritableObject(e.getValue());
            }
        } else if (value != null && !(value instanceof String || value instanceof Boolean || value instanceof Number)) {
            throw new DatabaseException("Failed to parse node with class " + value.getClass());
        }
    }

    public static void validatePathString(String path) {
        for (char ch : path.toCharArray()) {
            // Dots pass here; Firebase also rejects '.' in a path string.
            if (ch == '[' || ch == ']' || ch == '#' || ch == '$') {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
    }

    /** A child key: not empty, none of . # $ [ ] / */
    public static void key(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/].*") && !key.equals(".priority") && !key.equals(".value")) {
            throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
        }
    }
}
