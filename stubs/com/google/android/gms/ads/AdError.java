// Stand-in for the ads AdError: a code and a message, see stubs/README.md.
package com.google.android.gms.ads;

/** Loads and shows always succeed here, so no error is made; the code reads the message. */
public class AdError {
    /** message */
    public String b;
}
