// Stand-in for the Realtime Database OnDisconnect: see stubs/README.md.
package e.e.d.u;

import e.e.d.u.z.Path;
import e.e.d.u.z.Repo;

public class m {
    public final Repo a;
    public final Path b;

    public m(Repo repo, Path path) {
        this.a = repo;
        this.b = path;
    }
}
