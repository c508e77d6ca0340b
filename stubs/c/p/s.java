// Stand-in for androidx.lifecycle.MethodCallsLogger: remembers which observer methods were called, see stubs/README.md.
package c.p;

import java.util.HashMap;
import java.util.Map;

public class s {
    public Map<String, Integer> a = new HashMap<>();
}
