// Stand-in for the Realtime Database ParsedUrl: see stubs/README.md.
package com.google.firebase.database.core.utilities;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.RepoInfo;

public class ParsedUrl {
    public final RepoInfo a;
    public final Path b;

    public ParsedUrl(RepoInfo info, Path path) {
        this.a = info;
        this.b = path;
    }
}
