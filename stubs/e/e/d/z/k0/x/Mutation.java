// Stand-in for the Firestore model Mutation (unnamed in the code): a write the in-process store
// applies, see stubs/README.md.
package e.e.d.z.k0.x;

import com.google.firebase.firestore.FirestoreStore;

import java.util.Map;

public abstract class Mutation extends FirestoreStore.Write {
    public final e.e.d.z.k0.n key;
    public final m precondition;

    protected Mutation(e.e.d.z.k0.n key, m precondition) {
        super(key.path);
        this.key = key;
        this.precondition = precondition;
    }

    @Override
    public void check(Map<String, Object> current) {
        if (precondition.exists != null && precondition.exists != (current != null)) {
            throw new e.e.d.z.p(current == null ? "NOT_FOUND: No document to update: " + key.path
                    : "ALREADY_EXISTS: Document already exists: " + key.path);
        }
    }
}
