/*
 * Boots the app under Robolectric the way a home screen would. It asks the package manager for the
 * launch intent, loads the named activity class by reflection and drives it through setup, then
 * drains the main looper. It then prints the visible texts and saves a PNG through the Screens
 * helpers. The NATIVE graphics mode makes the capture hold real pixels, and the qualifiers fix a
 * 360x740 dp phone screen.
 */
package com.dorvolio.multiplayer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test: starts the app as a launcher would (the manifest's Application, then its
 * LAUNCHER activity), prints what the screen shows and writes target/screens/menu.png.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    System.out.println("StartApp: application " + context.getClass().getName());
    // Resolves the activity whose filter is MAIN/LAUNCHER in the merged manifest; a null result
    // means none, and the assert turns that into a readable failure before the next line could
    // throw.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertNotNull("no LAUNCHER activity in the manifest", launch);
    String name = launch.getComponent().getClassName();
    System.out.println("StartApp: launching " + name);

    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    // Passing the launch intent gives the activity the same action and categories a launcher
    // sends; setup() takes it through create, start, resume and visible.
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    // Runs the messages posted during setup, so the text dump and capture see the settled screen.
    shadowOf(Looper.getMainLooper()).idle();

    System.out.println("StartApp: the screen shows " + Screens.texts(activity.getWindow().getDecorView()));
    Bitmap bitmap = Screens.capture(activity);
    File png = Screens.writePng(bitmap, "menu.png");
    System.out.println("StartApp: wrote " + png.getAbsolutePath());
  }
}
