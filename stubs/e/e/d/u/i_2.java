// Stand-in for the FirebaseDatabase component: one database per RepoInfo, see stubs/README.md.
package e.e.d.u;

import e.e.d.u.z.Repo;
import e.e.d.u.z.RepoInfo;

import java.util.HashMap;
import java.util.Map;

public class i_2 {
    private final Map<RepoInfo, h_2> instances = new HashMap<>();

    public i_2() {
    }

    /** get */
    public synchronized h_2 a(RepoInfo info) {
        return instances.computeIfAbsent(info, key -> new h_2(new Repo()));
    }
}
