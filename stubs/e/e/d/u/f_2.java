// Stand-in for the Realtime Database DatabaseReference: see stubs/README.md.
package e.e.d.u;

import e.e.d.u.z.Path;
import e.e.d.u.z.Repo;

public class f_2 extends q {
    /** CompletionListener */
    public interface CompletionListener {
        void onComplete(c_2 error, f_2 ref);
    }

    public f_2(Repo repo, Path path) {
        super(repo, path);
    }
}
