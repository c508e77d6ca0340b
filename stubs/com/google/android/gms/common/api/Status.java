// Stand-in for the Play services Status (unnamed in the code): a status code and message, see stubs/README.md.
package com.google.android.gms.common.api;

public class Status {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    /** statusCode */
    public final int q;
    public final String statusMessage;

    public Status(int statusCode, String message) {
        this.q = statusCode;
        this.statusMessage = message;
    }

    /** isSuccess */
    public boolean n1() {
        return q <= SUCCESS;
    }
}
