// Stand-in for androidx.core.app.ActivityOptionsCompat: launch options (callers pass null), see stubs/README.md.
package androidx.core.app;

public class ActivityOptionsCompat {
}
