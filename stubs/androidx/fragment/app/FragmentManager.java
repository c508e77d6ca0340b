// Stand-in for androidx.fragment.app.FragmentManager: runs committed transactions on the main thread and passes resume/pause on, see stubs/README.md.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final Activity hostActivity;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private Handler handler;
    private boolean resumed;

    /** The activity's own manager. */
    public FragmentManager(Activity hostActivity) {
        this.hostActivity = hostActivity;
        this.parent = null;
    }

    /** A fragment's child manager. */
    FragmentManager(Fragment parent) {
        this.hostActivity = null;
        this.parent = parent;
        this.resumed = parent.resumed;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    Activity host() {
        return parent != null ? parent.j() : hostActivity;
    }

    /** Work is done later on the main thread, as a commit is. */
    void enqueue(Runnable work) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(work);
    }

    /** Puts the fragment into the container, in place of the ones there. */
    void replace(int containerId, Fragment fragment) {
        if (host() == null) return;
        ViewGroup container = findContainer(containerId);
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old != fragment && old.containerId == containerId) remove(old);
        }
        if (fragment.added) remove(fragment);
        attach(fragment, containerId);
        View view = fragment.onCreateView(host().getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null) container.addView(view);
        // onViewCreated runs even when onCreateView gave null in this stub, unlike AndroidX, which
        // calls it only for a non-null view.
        fragment.onViewCreated(view, null);
        if (resumed) fragment.performResume();
    }

    void attach(Fragment fragment, int containerId) {
        fragment.manager = this;
        fragment.containerId = containerId;
        fragment.added = true;
        fragments.add(fragment);
    }

    void remove(Fragment fragment) {
        if (!fragments.remove(fragment)) return;
        fragment.performRemove();
    }

    boolean isResumed() {
        return resumed;
    }

    private ViewGroup findContainer(int id) {
        View found;
        if (parent != null) {
            found = parent.view != null ? parent.view.findViewById(id) : null;
        } else {
            found = hostActivity.findViewById(id);
        }
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for fragment container");
        }
        return (ViewGroup) found;
    }

    /** The host resumed: added fragments resume. */
    public void dispatchResume() {
        resumed = true;
        for (Fragment f : new ArrayList<>(fragments)) f.performResume();
    }

    /** The host paused: added fragments pause. */
    public void dispatchPause() {
        resumed = false;
        for (Fragment f : new ArrayList<>(fragments)) f.performPause();
    }

    /** The host is going away: every fragment is removed. */
    public void dispatchDestroy() {
        resumed = false;
        for (Fragment f : new ArrayList<>(fragments)) remove(f);
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
}
