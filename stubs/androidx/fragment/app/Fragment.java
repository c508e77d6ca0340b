// Stand-in for androidx.fragment.app.Fragment: a piece of screen a fragment manager inflates into a container, see stubs/README.md.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** mCalled: the app's hooks set it; nothing checks it here. */
    public boolean U;

    FragmentManager manager;
    int containerId;
    boolean added;
    boolean resumed;
    View view;
    private FragmentManager childManager;

    public Fragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** onResume */
    public void b0() {
    }

    /** onPause */
    public void X() {
    }

    /** getActivity: the hosting activity while the fragment is added, else null. */
    public Activity j() {
        return added && manager != null ? manager.host() : null;
    }

    /** getContext */
    public Context l() {
        return j();
    }

    /** isAdded */
    public boolean C() {
        return added;
    }

    /** getString; the fragment must be added. */
    public String y(int resId) {
        Activity activity = j();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity.getString(resId);
    }

    /** getChildFragmentManager: fragments placed in views of this fragment. */
    public FragmentManager k() {
        if (childManager == null) childManager = new FragmentManager(this);
        return childManager;
    }

    void performResume() {
        if (resumed) return;
        resumed = true;
        b0();
        if (childManager != null) childManager.dispatchResume();
    }

    void performPause() {
        if (childManager != null) childManager.dispatchPause();
        if (!resumed) return;
        resumed = false;
        X();
    }

    /** Pauses, takes the view out of its parent and detaches, children first. */
    void performRemove() {
        // Only the pause hook runs on removal in this stub; AndroidX also calls onStop,
        // onDestroyView, onDestroy and onDetach on the way out.
        performPause();
        if (childManager != null) childManager.dispatchDestroy();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        onRemoved();
        added = false;
        view = null;
    }

    /** Hook for DialogFragment to close its dialog. */
    void onRemoved() {
    }
}
