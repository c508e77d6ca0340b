// Stand-in for the ads AdError: a code and a message, see stubs/README.md.
package e.e.b.b.a;

/** Loads and shows always succeed here, so no error is made; the code reads the message. */
public class a {
    /** message */
    public String b;
}
