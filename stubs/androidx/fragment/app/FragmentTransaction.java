// Stand-in for androidx.fragment.app.FragmentTransaction under its real name: the same transaction as c.m.d.j_2, see stubs/README.md.
package androidx.fragment.app;

import c.m.d.h0;
import c.m.d.j_2;

public class FragmentTransaction extends j_2 {
    public FragmentTransaction(h0 manager) {
        super(manager);
    }
}
