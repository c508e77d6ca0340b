// Stand-in for the Play Games client of the SDK singleton: see stubs/README.md.
package e.e.b.b.k.j;

public class n {
    /** the API caller */
    public final q a;

    private n(m0 sdk) {
        this.a = new q(sdk);
    }

    public static n a(Object sdk) {
        return new n((m0) sdk);
    }
}
