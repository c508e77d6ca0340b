// Stand-in for the Realtime Database RepoInfo (unnamed in the code): see stubs/README.md.
package com.google.firebase.database.core;

public class RepoInfo {
    public final String host;
    public final boolean secure;

    public RepoInfo(String host, boolean secure) {
        this.host = host;
        this.secure = secure;
    }

    @Override
    public boolean equals(Object o) {
        // Compares host and secure only; Firebase's RepoInfo also compares the namespace.
        return o instanceof RepoInfo && ((RepoInfo) o).host.equals(host) && ((RepoInfo) o).secure == secure;
    }

    @Override
    public int hashCode() {
        return host.hashCode() * 31 + (secure ? 1 : 0);
    }
}
