// Stand-in for the Realtime Database Utilities: see stubs/README.md.
package e.e.d.u.z.z0;

import e.e.b.b.p.h0;
import e.e.d.u.z.Path;
import e.e.d.u.z.RepoInfo;

import java.net.URI;

public class l_2 {
    /** wrapOnComplete: the task of a write and its (optional) listener */
    public static f_2 i(e.e.d.u.f_2.CompletionListener listener) {
        return new f_2(new h0<>(), listener);
    }

    /** parseUrl */
    public static g_2 e(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getHost() == null) {
                throw new e.e.d.u.d_2("Invalid Firebase Database url specified: " + url);
            }
            String host = uri.getPort() < 0 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
            boolean secure = !"http".equals(uri.getScheme()) && !"ws".equals(uri.getScheme());
            String path = uri.getPath() == null ? "" : uri.getPath();
            return new g_2(new RepoInfo(host.toLowerCase(), secure), new Path(path));
        } catch (java.net.URISyntaxException e) {
            throw new e.e.d.u.d_2("Invalid Firebase Database url specified: " + url);
        }
    }
}
