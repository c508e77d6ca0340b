// Stand-in for androidx.activity.result.ActivityResultCallback (used only through lambdas): receives a launch's result, see stubs/README.md.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
