// Stand-in for the Firebase AuthResult interface, see stubs/README.md.
package e.e.d.r;

public interface c_2 {
    /** getUser */
    p n0();
}
