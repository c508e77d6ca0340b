// Stand-in for the Realtime Database DatabaseError (obfuscated twin): see stubs/README.md.
package e.e.d.u;

/** The in-process tree never cancels a listener, so no error is made. */
public class c_2 {
}
