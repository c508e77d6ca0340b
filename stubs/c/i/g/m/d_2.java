// Stand-in for androidx.core.graphics.drawable.TintAwareDrawable: marker; the tint methods come from Drawable, see stubs/README.md.
package c.i.g.m;

public interface d_2 {
}
