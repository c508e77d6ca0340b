// Stand-in for androidx.appcompat.app.AppCompatActivity: a ComponentActivity with a fragment manager, see stubs/README.md.
package c.b.k;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import c.m.d.h0;

public class j_2 extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(this);

    public j_2() {
    }

    /** getSupportFragmentManager under its short name; the same manager. */
    public h0 I() {
        return fragments;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        fragments.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchDestroy();
        super.onDestroy();
    }
}
