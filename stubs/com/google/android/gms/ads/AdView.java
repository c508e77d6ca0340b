// Stand-in for the ads AdView (banner): see BaseAdView and stubs/README.md.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
