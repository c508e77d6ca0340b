// Stand-in for androidx.lifecycle.LifecycleObserver: marker for lifecycle observers, see stubs/README.md.
package androidx.lifecycle;

public interface LifecycleObserver {
}
