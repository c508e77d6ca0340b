// Stand-in for the Firestore client: commits mutations to the in-process store, see stubs/README.md.
package e.e.d.z.h0;

import com.google.firebase.firestore.FirestoreStore;

import e.e.b.b.p.h0;
import e.e.b.b.p.i_2;
import e.e.d.z.k0.x.Mutation;

import java.util.List;

public class b0 {
    /** write: applies the mutations together; the task fails (e.e.d.z.p) when a precondition fails. */
    public i_2<Void> j(List<Mutation> mutations) {
        try {
            FirestoreStore.commit(mutations);
            return h0.forResult(null);
        } catch (RuntimeException e) {
            return h0.forException(e);
        }
    }
}
