/*
 * Tests the settings screen opened from the menu, with both preference files cleared before each
 * test. "ChessPlayer" holds the applied settings that game screens read. "ThemeChessViewBase"
 * holds the theme dialog's pending choices. Checkbox clicks write the player file at once, and a
 * game screen built afterwards reads them. Theme picks write the preview file and ChessImageView's
 * static state, and only Apply copies them to the player file. Finally the statics are reset and a
 * new board is built to show it reloads them from the player file.
 */
package com.dorvolio.multiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import app.util.CircularRevealHelper;
import com.dorvolio.views.ChessImageView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the two checkboxes and the board theme dialog, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * The "ChessPlayer" file holds the applied settings that the asserts read.
   */
  private SharedPreferences player;

  @Before
  public void clearPrefs() {
    // Mode 0 is Context.MODE_PRIVATE.
    player = context.getSharedPreferences("ChessPlayer", 0);
    player.edit().clear().commit();
    context.getSharedPreferences("ThemeChessViewBase", 0).edit().clear().commit();
  }

  /** A click whose action runs when the reveal animation ends (its 1 s throttle reads the wall clock). */
  private static void revealClick(View view) {
    CircularRevealHelper.lastRevealTime = 0;
    view.performClick();
    // Two seconds of looper time lets the reveal finish, so the click's action has run when this
    // returns.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  private SettingActivity openFromMenu() {
    MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    revealClick(menu.findViewById(R.id.settingImageView));
    Intent intent = shadowOf(menu).getNextStartedActivity();
    // Confirms the settings icon targets SettingActivity before the screen is built from that
    // intent.
    assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
  }

  private static Dialog openThemeDialog(SettingActivity settings) {
    // The theme dialog opens from the button whose id is shownotification_Btn_bg_setting.
    revealClick(settings.findViewById(R.id.shownotification_Btn_bg_setting));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  private Bitmap asset(String name) throws Exception {
    // Decodes an asset so the board's bitmaps can be compared pixel by pixel with sameAs.
    return BitmapFactory.decodeStream(context.getAssets().open(name));
  }

  @Test
  public void checkboxesStoreVolumeAndMoveHintForTheGames() {
    SettingActivity settings = openFromMenu();
    // On a cleared file both boxes start checked.
    assertTrue(settings.soundEffectsCheckBox.isChecked());
    assertTrue(settings.moveHintCheckBox.isChecked());

    settings.soundEffectsCheckBox.performClick();
    settings.moveHintCheckBox.performClick();
    // Unchecking sound stores the float volume 0.0 rather than a boolean. Checking it again stores
    // 1.0.
    assertEquals(0.0f, player.getFloat("chessfloatvolume", -1), 0);
    assertFalse(player.getBoolean("showMoveshint", true));

    // A game screen built after the clicks picks up both stored values while it is created.
    ChessComputerActivity game = Robolectric.buildActivity(ChessComputerActivity.class).setup().get();
    assertEquals(0.0f, game.volume, 0);
    assertFalse(game.gameController.showMovesHint);

    // opened again, the screen shows what is stored
    settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    assertFalse(settings.soundEffectsCheckBox.isChecked());
    assertFalse(settings.moveHintCheckBox.isChecked());
    settings.soundEffectsCheckBox.performClick();
    assertEquals(1.0f, player.getFloat("chessfloatvolume", -1), 0);
  }

  @Test
  public void themeDialogAppliesToTheNextBoardAndBackKeepsChessPlayer() throws Exception {
    SettingActivity settings = openFromMenu();
    Dialog dialog = openThemeDialog(settings);
    SharedPreferences preview = context.getSharedPreferences("ThemeChessViewBase", 0);

    dialog.findViewById(R.id.radioBtn13_themeDialog).performClick();
    // This radio button selects scheme 2 in both the preview file and ChessImageView.colorScheme,
    // so the board preview changes at once.
    assertEquals(2, preview.getInt("colorScheme", -1));
    assertEquals(2, ChessImageView.colorScheme);
    // Tile-set buttons are found by their file-name tag. Picking one stores that name and reloads
    // the board bitmap from the tiles folder.
    dialog.getWindow().getDecorView().findViewWithTag("dot.png").performClick();
    assertEquals("dot.png", preview.getString("tileSet", null));
    assertTrue(ChessImageView.boardBitmap.sameAs(asset("tiles/dot.png")));
    dialog.findViewById(R.id.extraHighLight_themedialog).performClick();
    assertTrue(preview.getBoolean("extrahighlight", false));

    // Back closes without applying: the player file gets none of the three choices, while the
    // preview file keeps them.
    dialog.findViewById(R.id.back_themeDialog).performClick();
    assertFalse(dialog.isShowing());
    assertNull(player.getString("tileSet", null));
    assertFalse(player.contains("colorScheme") || player.contains("extrahighlight"));

    // opened again it shows the kept choice; Apply copies it
    dialog = openThemeDialog(settings);
    assertTrue(((CompoundButton) dialog.findViewById(R.id.radioBtn13_themeDialog)).isChecked());
    assertTrue(((CompoundButton) dialog.getWindow().getDecorView().findViewWithTag("dot.png")).isChecked());
    assertTrue(((CompoundButton) dialog.findViewById(R.id.extraHighLight_themedialog)).isChecked());
    // Apply closes the dialog and copies the three preview values into the player file.
    dialog.findViewById(R.id.applyChanges_themeDialog).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(2, player.getInt("colorScheme", -1));
    assertEquals("dot.png", player.getString("tileSet", null));
    assertTrue(player.getBoolean("extrahighlight", false));

    // the next board loads them into the state its squares draw from
    ChessImageView.colorScheme = 0;
    ChessImageView.boardBitmap = null;
    ChessImageView.highlightBitmap = null;
    Robolectric.buildActivity(ChessComputerActivity.class).setup();
    assertEquals(2, ChessImageView.colorScheme);
    assertTrue(ChessImageView.boardBitmap.sameAs(asset("tiles/dot.png")));
    // With extrahighlight on, the highlight bitmap is highres/rectangle.png.
    assertTrue(ChessImageView.highlightBitmap.sameAs(asset("highres/rectangle.png")));

    // The back button finishes the screen once its reveal has run.
    revealClick(settings.findViewById(R.id.back_Btn_setting));
    assertTrue(settings.isFinishing());
  }
}
