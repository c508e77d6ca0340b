// Stand-in for the Firestore Transaction: in-process, see stubs/README.md.
package e.e.d.z;

import com.google.firebase.firestore.BeanMapper;
import com.google.firebase.firestore.FirestoreStore;

import java.util.ArrayList;
import java.util.List;

public class c0 {
    private final List<FirestoreStore.Write> writes = new ArrayList<>();

    /** Transaction.Function */
    public interface a<T> {
        T a(c0 transaction) throws p;
    }

    /** get: reads come before writes */
    public k_2 a(j_2 ref) {
        if (!writes.isEmpty()) {
            throw new p("Firestore transactions require all reads to be executed before all writes.");
        }
        return new k_2(ref, FirestoreStore.read(ref.path));
    }

    /** set with options */
    public c0 d(j_2 ref, Object data, y options) {
        writes.add(new FirestoreStore.SetWrite(ref.path, BeanMapper.toMap(data), options.merge));
        return this;
    }

    /** Applies the buffered writes together (called when the function returns). */
    public void commit() {
        if (!writes.isEmpty()) {
            FirestoreStore.commit(writes);
        }
    }
}
