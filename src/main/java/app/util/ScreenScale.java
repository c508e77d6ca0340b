/*
 * Gathers static helpers used across the screens. Layout sizes are scaled from an 800 x 1280
 * design to the real screen, which must be stored in screenWidth and screenHeight first. Texts and
 * images are set on views with null guarded. The Play Games players client is built here. Squares
 * are converted between the engine's index (0 = a8, 63 = h1) and algebraic names, and the castle
 * bits of the engine's move ints are tested.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.games_v2.GamesApiClient;
import com.google.android.gms.internal.games_v2.PlayGamesSdkImpl;
import com.google.android.gms.internal.games_v2.PlayersClientImpl;

/** Screen size and layout scaling, text and image helpers, and the chess square and move helpers. */
public final class ScreenScale {
    /** Design size the layouts are scaled from. */
    private static final int DESIGN_WIDTH = 800;
    private static final int DESIGN_HEIGHT = 1280;
    /** Castle flags of the engine's move ints (bits 12-19). */
    private static final int SHORT_CASTLE_FLAG = 1 << 12;
    private static final int LONG_CASTLE_FLAG = 1 << 13;

    /**
     * Zero until set, and while zero every scaled size comes out as 0.
     */
    public static int screenWidth;
    public static int screenHeight;

    private ScreenScale() {
    }

    public static int scaleWidth(int designPx) {
        // The product is taken before the division so precision is not lost early. Example:
        // screenWidth 1080 and designPx 100 give 108000 / 800 = 135.
        return screenWidth * designPx / DESIGN_WIDTH;
    }

    public static int scaleHeight(int designPx) {
        // Example: screenHeight 1920 and designPx 100 give 192000 / 1280 = 150.
        return screenHeight * designPx / DESIGN_HEIGHT;
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            // A null text clears the view rather than showing anything else.
            view.setText(text == null ? "" : text);
        }
    }

    /** Loads a photo into the view; "null", an empty text or an unreadable photo leaves the placeholder. */
    public static void loadImage(Context context, ImageView view, String url) {
        if (view == null || url == null || url.isEmpty() || url.equals("null")) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Web addresses are read on a new thread, and the bitmap is handed back through view.post
        // so it is set on the view's own thread.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            new Thread(() -> {
                try (InputStream in = new java.net.URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        view.post(() -> view.setImageBitmap(bitmap));
                    }
                } catch (Exception ignored) {
                    // the placeholder stays
                }
            }).start();
            return;
        }
        // Any other scheme, such as content or file, is opened through the content resolver on the
        // calling thread.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (Exception ignored) {
            // the placeholder stays
        }
    }

    /** The Play Games players client of the initialised games SDK. */
    public static Object getPlayersClient(Activity activity) {
        return new PlayersClientImpl(GamesApiClient.create(PlayGamesSdkImpl.getInstance()));
    }

    /** Wraps a failed status as the exception its task fails with. */
    public static ApiException toApiException(Status status) {
        return new ApiException(status);
    }

    /** Turns the view endlessly (or repeatCount times) about the given relative pivot. */
    public static void rotate(View view, float fromDegrees, float toDegrees, float pivotX, float pivotY,
                              long durationMs, int repeatCount) {
        // Pivots are fractions of the view's own size, so 0.5 and 0.5 turn it about its centre.
        RotateAnimation rotation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        rotation.setDuration(durationMs);
        // Animation.INFINITE (-1) makes the turn repeat without end.
        rotation.setRepeatCount(repeatCount);
        // A linear interpolator keeps the speed even, so the repeats join without easing.
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
    }

    public static boolean isShortCastle(int move) {
        return (move & SHORT_CASTLE_FLAG) != 0;
    }

    public static boolean isLongCastle(int move) {
        return (move & LONG_CASTLE_FLAG) != 0;
    }

    /** Algebraic name of a square, 0 = a8 .. 63 = h1. */
    public static String squareName(int index) {
        // Example: 52 lies in row 6 and column 4, which gives "e" + "2" = "e2".
        return fileLabel(index) + rankLabel(index);
    }

    /** Square index of an algebraic name such as "e3", or -1. */
    public static int parseSquare(String name) {
        if (name == null || name.length() != 2) {
            return -1;
        }
        // Only lowercase files a-h and ranks 1-8 pass the range check, so "E3" or "e9" give -1.
        int file = name.charAt(0) - 'a';
        int rank = name.charAt(1) - '1';
        if (file < 0 || file > 7 || rank < 0 || rank > 7) {
            return -1;
        }
        // Inverse of squareName. Example: "e3" gives file 4 and rank 2, so (7 - 2) * 8 + 4 = 44.
        return (7 - rank) * 8 + file;
    }

    public static String rankLabel(int index) {
        // Row 0 of the index is rank 8, so the rank counts down as the index grows.
        return String.valueOf(8 - index / 8);
    }

    public static String fileLabel(int index) {
        return String.valueOf((char) ('a' + index % 8));
    }
}
