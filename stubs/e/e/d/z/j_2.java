// Stand-in for the Firestore document reference: in-process, see stubs/README.md.
package e.e.d.z;

import com.google.firebase.firestore.BeanMapper;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirestoreStore;

import e.e.b.b.p.h0;
import e.e.b.b.p.i_2;

import java.util.Collections;

public class j_2 {
    /** key */
    public final e.e.d.z.k0.n a_5;
    public final FirebaseFirestore b;
    /** the document path, e.g. "Games/{mk}/mn/m" */
    public final String path;

    public j_2(FirebaseFirestore firestore, String path) {
        this.b = firestore;
        this.path = path;
        this.a_5 = new e.e.d.z.k0.n(path);
    }

    /** collection */
    public CollectionReference c(String name) {
        return new CollectionReference(b, path + "/" + name);
    }

    /** set: overwrites the whole document */
    public i_2<Void> g(Object data) {
        return write(new FirestoreStore.SetWrite(path, BeanMapper.toMap(data), false));
    }

    /** set with options: y.d merges the object's properties into the document */
    public i_2<Void> h(Object data, y options) {
        return write(new FirestoreStore.SetWrite(path, BeanMapper.toMap(data), options.merge));
    }

    /** get */
    public i_2<k_2> d() {
        return h0.forResult(new k_2(this, FirestoreStore.read(path)));
    }

    /** addSnapshotListener */
    @SuppressWarnings("unchecked")
    public u a(l_2 listener) {
        return FirestoreStore.listen(this, (l_2<k_2>) listener);
    }

    private static i_2<Void> write(FirestoreStore.Write w) {
        try {
            FirestoreStore.commit(Collections.singletonList(w));
            return h0.forResult(null);
        } catch (RuntimeException e) {
            return h0.forException(e);
        }
    }
}
