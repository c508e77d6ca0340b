// Stand-in for the Play services ApiException: a checked exception carrying a Status, see stubs/README.md.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /** status */
    public final Status p;

    public ApiException(Status status) {
        super(status.q + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.p = status;
    }
}
