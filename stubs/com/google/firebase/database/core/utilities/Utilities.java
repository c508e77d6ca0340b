// Stand-in for the Realtime Database Utilities: see stubs/README.md.
package com.google.firebase.database.core.utilities;

import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoInfo;

import java.net.URI;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;

public class Utilities {
    /** wrapOnComplete: the task of a write and its (optional) listener */
    public static Pair wrapOnComplete(DatabaseReference.CompletionListener listener) {
        return new Pair(new TaskImpl<>(), listener);
    }

    public static ParsedUrl parseUrl(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getHost() == null) {
                throw new DatabaseException("Invalid Firebase Database url specified: " + url);
            }
            String host = uri.getPort() < 0 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
            // Firebase marks only https and wss secure.
            boolean secure = !"http".equals(uri.getScheme()) && !"ws".equals(uri.getScheme());
            String path = uri.getPath() == null ? "" : uri.getPath();
            // No namespace is taken from the host or an ns parameter, unlike Firebase.
            return new ParsedUrl(new RepoInfo(host.toLowerCase(), secure), new Path(path));
        } catch (java.net.URISyntaxException e) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url);
        }
    }
}
