// Stand-in for androidx.appcompat.app.AppCompatActivity: a ComponentActivity with a fragment manager, see stubs/README.md.
package androidx.appcompat.app;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(this);

    public AppCompatActivity() {
    }

    /** getSupportFragmentManager under its short name; the same manager. */
    public FragmentManager I() {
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
