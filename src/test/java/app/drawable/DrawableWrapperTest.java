/*
 * Checks that DrawableWrapper forwards state, level and hotspot bounds to the drawable it wraps
 * and reads its minimum size and current drawable from it. It then checks that with nothing
 * wrapped the wrapper keeps the state itself and reports itself as current. The nested Wrapper
 * fills DrawableWrapper's abstract drawing methods with no-ops, so only the forwarding is
 * exercised.
 */
package app.drawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableWrapperTest {
  static class Wrapper extends DrawableWrapper {
    @Override public void draw(Canvas canvas) { }
    @Override public void setAlpha(int alpha) { }
    @Override public void setColorFilter(ColorFilter filter) { }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
  }

  @Test
  public void forwardsToTheWrappedDrawableAndFallsBackWhenNoneIsWrapped() {
    GradientDrawable shape = new GradientDrawable();
    shape.setSize(30, 40);
    // LayerDrawable takes its size from its layer, so the shape's 30x40 reaches getMinimumWidth
    // and getMinimumHeight through the wrapper.
    LayerDrawable layers = new LayerDrawable(new Drawable[] {shape});
    Wrapper wrapper = new Wrapper();
    wrapper.wrappedDrawable = layers;
    int[] pressed = {android.R.attr.state_pressed};

    wrapper.setState(pressed);
    wrapper.setLevel(7);
    wrapper.setHotspotBounds(1, 2, 3, 4);
    assertArrayEquals(pressed, layers.getState());
    assertEquals(7, layers.getLevel());
    Rect hotspot = new Rect();
    layers.getHotspotBounds(hotspot);
    assertEquals(new Rect(1, 2, 3, 4), hotspot);
    assertEquals(30, wrapper.getMinimumWidth());
    assertEquals(40, wrapper.getMinimumHeight());
    assertSame(layers, wrapper.getCurrent());

    // Once unwrapped, calls stay on the wrapper: the new state is held by the wrapper, the old
    // drawable keeps "pressed", the minimum width falls to 0 and getCurrent returns the wrapper.
    wrapper.wrappedDrawable = null;
    wrapper.setHotspotBounds(5, 6, 7, 8); // does nothing, as the code says
    wrapper.setState(new int[0]);
    assertArrayEquals(new int[0], wrapper.getState());
    assertArrayEquals(pressed, layers.getState());
    assertEquals(0, wrapper.getMinimumWidth());
    assertSame(wrapper, wrapper.getCurrent());
  }
}
