// Stand-in for androidx.lifecycle.LifecycleObserver: marker for lifecycle observers, see stubs/README.md.
package c.p;

public interface m {
}
