// Stand-in for the public Firestore FieldPath: see stubs/README.md.
package e.e.d.z;

import java.util.Arrays;

public class n {
    /** internalPath */
    public final e.e.d.z.k0.q a_5;

    private n(e.e.d.z.k0.q path) {
        this.a_5 = path;
    }

    /** fromDotSeparatedPath */
    public static n a(String path) {
        if (path == null || path.isEmpty() || path.startsWith(".") || path.endsWith(".") || path.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + path + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        return new n(new e.e.d.z.k0.q(Arrays.asList(path.split("\\."))));
    }
}
