// Stand-in for androidx.lifecycle.MethodCallsLogger: remembers which observer methods were called, see stubs/README.md.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MethodCallsLogger {
    public Map<String, Integer> a = new HashMap<>();
}
