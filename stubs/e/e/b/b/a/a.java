// Stand-in for the ads AdError: a code and a message, see stubs/README.md.
package e.e.b.b.a;

public class a {
    /** code */
    public final int a;
    /** message */
    public final String b;

    public a(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + a + ", message=" + b + "}";
    }
}
