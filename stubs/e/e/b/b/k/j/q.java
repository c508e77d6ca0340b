// Stand-in for the Play Games API caller: runs a call against the SDK's in-memory state and
// returns its completed task. See stubs/README.md.
package e.e.b.b.k.j;

import e.e.b.b.p.h0;
import e.e.b.b.p.i_2;

public class q {
    private final m0 sdk;

    q(m0 sdk) {
        this.sdk = sdk;
    }

    public i_2<Object> a(l_2 call) {
        try {
            return h0.forResult(call.call.run(sdk));
        } catch (Exception e) {
            return h0.forException(e);
        }
    }
}
