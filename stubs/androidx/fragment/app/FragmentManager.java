// Stand-in for androidx.fragment.app.FragmentManager under its real name; the same object as the activity's c.m.d.h0, see stubs/README.md.
package androidx.fragment.app;

import android.app.Activity;

import c.m.d.h0;

public class FragmentManager extends h0 {
    public FragmentManager(Activity host) {
        super(host);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }
}
