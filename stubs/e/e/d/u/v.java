// Stand-in for the Realtime Database ValueEventListener (obfuscated twin): see stubs/README.md.
package e.e.d.u;

public interface v {
    /** onDataChange */
    void b(b_2 snapshot);

    /** onCancelled */
    void a(c_2 error);
}
