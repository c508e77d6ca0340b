// Stand-in for the ads AdRequest and its Builder: see stubs/README.md.
package com.google.android.gms.ads;

public class AdRequest {

    /** AdRequest.Builder */
    public static class Builder {
        public Builder() {
        }
    }

    public AdRequest(Builder builder) {
    }
}
