// Stand-in for the Play Games call wrapper: see stubs/README.md.
package e.e.b.b.k.j;

public class l_2 {

    /** One Play Games call (p0, q0, r0). */
    public interface Call {
        Object run(m0 sdk) throws Exception;
    }

    public final Call call;

    public l_2(Call call) {
        this.call = call;
    }
}
