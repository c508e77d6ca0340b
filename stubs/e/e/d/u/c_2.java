// Stand-in for the Realtime Database DatabaseError (obfuscated twin): see stubs/README.md.
package e.e.d.u;

public class c_2 {
    public final String message;

    public c_2(String message) {
        this.message = message;
    }
}
