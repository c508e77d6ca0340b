// Stand-in for androidx.lifecycle.GeneratedAdapter: a generated dispatcher for an annotated observer, see stubs/README.md.
package androidx.lifecycle;

public interface GeneratedAdapter {
    void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger);
}
