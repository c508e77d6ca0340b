// Stand-in for dagger.hilt.internal.GeneratedComponentManager: gives the component of its holder, see stubs/README.md.
package f.a.b;

public interface b_2 {
    /** generatedComponent */
    Object g();
}
