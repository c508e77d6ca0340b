// Stand-in for the ads LoadAdError: see stubs/README.md.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
