// Stand-in for the Realtime Database Query: value listeners on the in-process tree, see stubs/README.md.
package e.e.d.u;

import com.google.firebase.database.DatabaseStore;
import com.google.firebase.database.ValueEventListener;

import e.e.d.u.z.Path;
import e.e.d.u.z.Repo;

public class q {
    /** repo */
    public final Repo a_5;
    /** path */
    public final Path b;

    public q(Repo repo, Path path) {
        this.a_5 = repo;
        this.b = path;
    }

    /** addValueEventListener */
    public void a(v listener) {
        DatabaseStore.listen(b.toString(), listener);
    }

    /** addValueEventListener (real-named listener) */
    public void a(ValueEventListener listener) {
        DatabaseStore.listen(b.toString(), listener);
    }

    /** removeEventListener */
    public void b(v listener) {
        DatabaseStore.unlisten(b.toString(), listener);
    }

    /** removeEventListener (real-named listener) */
    public void b(ValueEventListener listener) {
        DatabaseStore.unlisten(b.toString(), listener);
    }
}
