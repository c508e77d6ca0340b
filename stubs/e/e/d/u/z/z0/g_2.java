// Stand-in for the Realtime Database ParsedUrl: see stubs/README.md.
package e.e.d.u.z.z0;

import e.e.d.u.z.Path;
import e.e.d.u.z.RepoInfo;

public class g_2 {
    public final RepoInfo a;
    public final Path b;

    public g_2(RepoInfo info, Path path) {
        this.a = info;
        this.b = path;
    }
}
