// Stand-in for androidx.lifecycle.GeneratedAdapter: a generated dispatcher for an annotated observer, see stubs/README.md.
package c.p;

public interface g_2 {
    void a(n owner, j_2.a event, boolean onAny, s logger);
}
