// Stand-in for androidx.activity.result.ActivityResult: a launched activity's result code and data, see stubs/README.md.
package androidx.activity.result;

/** The app ignores the result's contents, so nothing of them is kept. */
public final class ActivityResult {
}
