// Stand-in for androidx.fragment.app.BackStackRecord: the concrete fragment transaction, see stubs/README.md.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    public BackStackRecord(FragmentManager manager) {
        super(manager);
    }
}
