// Stand-in for the Firestore FieldValue: a is the server-timestamp sentinel, see stubs/README.md.
package e.e.d.z;

public class o {
    /** serverTimestamp(): the store puts the server time (an e.e.d.n) in its place. */
    public static final o a = new o();

    o() {
    }

    /** DeleteFieldValue: the code only tests for it; none is made here. */
    public static class c_2 extends o {
    }
}
