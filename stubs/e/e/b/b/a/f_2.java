// Stand-in for the ads AdRequest and its Builder: see stubs/README.md.
package e.e.b.b.a;

public class f_2 {

    /** AdRequest.Builder */
    public static class a {
        public a() {
        }
    }

    public f_2(a builder) {
    }
}
