// Stand-in for androidx.core.graphics.drawable.TintAwareDrawable: marker; the tint methods come from Drawable, see stubs/README.md.
package androidx.core.graphics.drawable;

public interface TintAwareDrawable {
}
