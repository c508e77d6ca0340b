// Stand-in for FirebaseDatabase: references into the shared in-process tree, see stubs/README.md.
package e.e.d.u;

import e.e.d.u.z.Path;
import e.e.d.u.z.Repo;

public class h_2 {
    private final Repo repo;

    public h_2(Repo repo) {
        this.repo = repo;
    }

    /** getReference */
    public f_2 a(String path) {
        e.e.d.u.z.z0.m.e(path);
        return new f_2(repo, new Path(path));
    }
}
