// Stand-in for the Realtime Database ValidationPath: see stubs/README.md.
package com.google.firebase.database.core;

import java.util.Map;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.core.utilities.Validation;

public class ValidationPath {
    /** validateWithObject: keys must be valid, depth at most 32 */
    public static void validateWithObject(Path path, Object value) {
        check(value, path.segments.size(), path.toString());
    }

    private static void check(Object value, int depth, String where) {
        // Only depth is limited here; Firebase's ValidationPath also rejects paths longer than 768
        // bytes in UTF-8.
        if (depth > 32) {
            throw new DatabaseException("Path specified exceeds the maximum depth that can be written (32) at " + where);
        }
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Validation.key(String.valueOf(entry.getKey()));
                check(entry.getValue(), depth + 1, where + "/" + entry.getKey());
            }
        }
    }
}
