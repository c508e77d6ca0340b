// Stand-in for Hilt's retained lifecycle implementation: the ActivityRetainedLifecycle object of a retained component, see stubs/README.md.
package f.a.a.c.b;

public final class a implements f.a.a.a {
    public a() {
    }
}
