// Stand-in for the Firestore model Precondition: see stubs/README.md.
package e.e.d.z.k0.x;

public class m {
    /** NONE */
    public static final m c = new m(null);

    /** null: no condition; true/false: the document must (not) exist */
    public final Boolean exists;

    private m(Boolean exists) {
        this.exists = exists;
    }

    /** exists(boolean) */
    public static m a(boolean exists) {
        return new m(exists);
    }
}
