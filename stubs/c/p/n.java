// Stand-in for androidx.lifecycle.LifecycleOwner: anything that has a lifecycle, see stubs/README.md.
package c.p;

public interface n {
    /** The owner's lifecycle (getLifecycle). */
    j_2 a();
}
