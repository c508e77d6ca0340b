/*
 * Test helpers for looking at screens without a device. capture renders an activity's decor view
 * into a bitmap, first laying it out at the display size if it has no size yet. writePng saves
 * that bitmap. distinctColors tells a drawn screen from a blank one. texts gathers the visible
 * text under a view for asserts on dialogs and screens. All methods are static and share no state.
 */
package com.dorvolio.multiplayer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Test helper: render an activity's decor view into a PNG under target/screens/. */
final class Screens {
  private Screens() {}

  static Bitmap capture(Activity activity) {
    View decor = activity.getWindow().getDecorView();
    int w = decor.getWidth();
    int h = decor.getHeight();
    // createBitmap throws on a zero width or height, so an unlaid decor is first measured and laid
    // out exactly at the display size.
    if (w == 0 || h == 0) { // not laid out yet: give it the display size
      w = activity.getResources().getDisplayMetrics().widthPixels;
      h = activity.getResources().getDisplayMetrics().heightPixels;
      decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
      decor.layout(0, 0, w, h);
    }
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    return bitmap;
  }

  static File writePng(Bitmap bitmap, String name) throws IOException {
    // The relative path resolves against the test process's working directory. mkdirs returns
    // false when the folder already exists, so its result is not checked.
    File dir = new File("target/screens");
    dir.mkdirs();
    File file = new File(dir, name);
    try (OutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality of 100 has no effect. A false return becomes an exception
      // so a failed write is not mistaken for a saved file.
      if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
        throw new IOException("PNG compression failed");
      }
    }
    return file;
  }

  /** Number of distinct colours (capped), to tell a real picture from a blank one. */
  static int distinctColors(Bitmap bitmap) {
    java.util.HashSet<Integer> colors = new java.util.HashSet<>();
    for (int y = 0; y < bitmap.getHeight(); y += 1) {
      for (int x = 0; x < bitmap.getWidth(); x += 1) {
        colors.add(bitmap.getPixel(x, y));
        // Counting stops at 51 colours, which is enough to tell a picture from a blank screen and
        // avoids scanning the whole bitmap. The result is always between 0 and 51.
        if (colors.size() > 50) {
          return colors.size();
        }
      }
    }
    return colors.size();
  }

  /** The texts of the shown TextViews (buttons included) under a view, in layout order. */
  static java.util.List<String> texts(View view) {
    java.util.List<String> out = new java.util.ArrayList<>();
    // An invisible or gone view hides its whole subtree. The walk is depth-first: a view's own
    // text comes before its children's, and children are taken in index order.
    if (view.getVisibility() != View.VISIBLE) {
      return out;
    }
    // Buttons and check boxes extend TextView, so their labels are collected too. Null and empty
    // texts are skipped.
    if (view instanceof android.widget.TextView) {
      CharSequence text = ((android.widget.TextView) view).getText();
      if (text != null && text.length() > 0) {
        out.add(text.toString());
      }
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        out.addAll(texts(group.getChildAt(i)));
      }
    }
    return out;
  }
}
