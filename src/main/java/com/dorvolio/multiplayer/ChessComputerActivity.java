/*
 * Runs a game against the computer on top of BaseChessActivity, with a GameController created in
 * onCreate doing the chess work for every other method. onResume picks the game to show in a fixed
 * order: text shared through ACTION_SEND, a content URI in the intent, a stored FEN, the saved
 * database row named by game_id, and finally the stored PGN text. onPause writes the game back to
 * the PgnProvider row when gameId is positive, and on every call to the chess preferences, which
 * the next onResume reads. gameId, rating and notificationUri are the state carried across this
 * round trip.
 */
package com.dorvolio.multiplayer;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.dialogs.ThemedAlertBuilder;
import app.util.CircularRevealHelper;
import app.util.LayoutParamsSetter;
import app.util.ScreenScale;

import ads.BannerAdsHelper;

import chess.BaseChessActivity;
import chess.GameController;

import pgn.PgnColumns;
import pgn.PgnProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ChessComputerActivity extends BaseChessActivity
        implements TextToSpeech.OnInitListener, GestureDetector.OnGestureListener {

    public GameController gameController;

    public Uri notificationUri;
    /**
     * Row id of the game in PgnProvider, 0 when the game has no row; onPause only updates a row
     * when it is positive, and loading an outside game or starting a new one sets it to 0 so the
     * old row is left alone.
     */
    public long gameId;
    public TextToSpeech textToSpeech;
    /**
     * Rating saved with the row; starts at 2.5 in onCreate and is restored from the row in
     * onResume.
     */
    public float rating;
    public ImageView newButton;
    public ImageView undoButton;
    public ImageView redoButton;

    /**
     * Does nothing unless the controller reports redo is available; the display is redrawn before
     * startComputerMove runs.
     */
    public void onRedoClick(View view) {
        if (gameController.redoAvailable) {
            gameController.goToMove(gameController.engine.getNumBoard());
            gameController.updateDisplay();
            gameController.startComputerMove();
        }
    }

    @Override
    public void onPause() {
        Log.i("testttChessCompActivity", "onPause->onPause");

        if (gameId > 0) {
            Log.i("testttChessCompActivity", "onPause->_lGameId>0:" + gameId);

            // The same values are then read back into the controller's tags, date and rating, so
            // controller and row hold identical values before the update.
            ContentValues cv = new ContentValues();
            cv.put("date", gameController.getDate().getTime()); // convert Date to long to save it at database

            cv.put("white", gameController.getWhite());
            cv.put("black", gameController.getBlack());
            cv.put("pgn", gameController.getPgn());
            cv.put("rating", (float) rating);
            cv.put("event", gameController.tags.get("Event"));

            SharedPreferences.Editor editor = getChessPreferences().edit();
            editor.putString("FEN", null); // clear fen position
            editor.apply();

            gameController.tags.put("Event", (String) cv.get("event"));
            gameController.tags.put("White", (String) cv.get("white"));
            gameController.tags.put("Black", (String) cv.get("black"));
            gameController.setDate((Long) cv.get("date"));
            rating = (Float) cv.get("rating");

            if (gameId > 0) {
                // Appending the id gives a single-game URI such as .../games/42, which
                // MyPGNProvider's matcher maps to 2.
                Uri uri = ContentUris.withAppendedId(PgnProvider.contentUri, gameId);
                getContentResolver().update(uri, cv, null, null);
            } else {
                Uri uri = PgnProvider.contentUri;
                uri = getContentResolver().insert(uri, cv);
                // manually requery after insert
                Cursor c = managedQuery(uri, new String[]{"_id"}, null, null, null);
                if (c != null && c.getCount() == 1) {
                    c.moveToFirst();
                    gameId = c.getLong(c.getColumnIndex("_id"));
                }
            }
        }

        // These keys are what onResume reads back: game_id picks the saved row, game_pgncomputer
        // is the PGN used when there is no row, and a null FEN keeps onResume out of its FEN
        // branch on the next start.
        SharedPreferences.Editor editor = getChessPreferences().edit();
        editor.putLong("game_id", gameId);
        editor.putString("game_pgncomputer", gameController.getPgn());

        editor.putString("FEN", null); // clear fen position
        if (notificationUri == null) {
            editor.putString("NotificationUri", null);
        } else {
            editor.putString("NotificationUri", notificationUri.toString());
        }

        // The controller adds its own settings to the same editor, so one apply writes them
        // together with the game.
        gameController.savePreferences(editor);
        editor.apply();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the speech engine when the activity goes away.
        if (textToSpeech != null) textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {

        Intent intent = getIntent();

        Log.i("testttChessCompActivity", "OnResume->onResume");

        SharedPreferences cg = getChessPreferences();
        String sStr;

        String sFEN = cg.getString("FEN", null);

        {
            boolean bool;

            // Re-reading speechNotification here lets a change made while paused take effect: the
            // engine is created if now enabled and missing, and shut down and dropped if disabled.
            bool = cg.getBoolean("speechNotification", false);
            if (bool) {
                if (textToSpeech == null)
                    textToSpeech = new TextToSpeech(this, this);
            } else {
                if (textToSpeech != null) textToSpeech.shutdown();
                textToSpeech = null;
            }

            cg.getBoolean("skipReturn", true);
        }

        String sDB = cg.getString("OpeningDb", null);
        // Without a stored OpeningDb URI, the bundled db.bin asset is opened on this thread, so a
        // missing asset is logged here, and the stream plus a path in the app's data directory go
        // to loadOpeningDb on a new thread; with one, its path goes straight to engine.loadDB.
        if (sDB == null) {
            try {
                String dbPath = "/data/data/" + getPackageName() + "/db.bin";
                GameController controller = gameController;
                InputStream dbStream = getAssets().open("db.bin");
                controller.openingDbPath = dbPath;
                // load the bundled opening book in the background
                new Thread(() -> controller.loadOpeningDb(dbPath, dbStream, 17)).start();
            } catch (IOException e) {
                Log.e("testttChessCompActivity", "OnResume->IOException::" + e.toString());
            }
        } else {
            Uri dbUri = Uri.parse(sDB);
            Log.i("testttChessCompActivity", "OnResume->db : " + dbUri.getPath());
            gameController.engine.loadDB(dbUri.getPath(), 30);
        }

        // convert string to Uri object
        // and assign to notificationUri
        sStr = cg.getString("NotificationUri", null);
        if (sStr == null)
            notificationUri = null;
        else {
            notificationUri = Uri.parse(sStr);
            RingtoneManager.getRingtone(this, notificationUri);
        }

        String action = intent.getAction();
        String type = intent.getType();
        Uri uri = intent.getData();

        // Figure out what to do based on the intent type
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            consumeOpenIntent();
            // Handle incoming data from another application.
            if ("application/x-chess-pgn".equals(type))
            {
                sStr = intent.getStringExtra(Intent.EXTRA_TEXT);

                if (sStr != null) {
                    loadPgn(sStr.trim());
                }
            } else
            {
                sStr = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (sStr != null) {
                    loadFen(sStr.trim());
                }
            }
        } else if (uri != null) {
            consumeOpenIntent();
            Log.i("testttChessCompActivity", "OnResume->uri!=null->opening uri::" + uri.toString());
            // Resetting gameId keeps the opened game from overwriting the previously saved row on
            // the next pause.
            gameId = 0;
            String sData = "";
            byte[] sBuffer = new byte[4096];
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                int read;
                // The bytes are decoded once at the end, so a character split between chunks
                // stays whole.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // read returns -1 at the end of the stream, which ends the loop; toString then
                // decodes with the platform default charset.
                while ((read = in.read(sBuffer)) > 0) {
                    bytes.write(sBuffer, 0, read);
                }
                in.close();
                sData = bytes.toString().trim();

                loadPgn(sData);
            } catch (Exception e) {
                Log.e("testttChessCompActivity", "OnResume->uri!=null-> Exception Failed::" + e.toString());
            }
        } else if (sFEN != null) {
            Log.i("testttChessCompActivity", "OnResume->sFEN!=null->Loading FEN " + sFEN);
            gameId = 0;
            loadFen(sFEN);
        } else {
            // With no intent data and no stored FEN, the saved row comes first; if the query does
            // not return exactly one row, gameId falls back to 0 and no game is loaded here.
            gameId = cg.getLong("game_id", 0);
            if (gameId > 0) {
                // load last saved game
                Log.i("testttChessCompActivity", "OnResume->else loading saved game " + gameId);

                // manage query
                if (gameId > 0) {
                    Uri uri_ = ContentUris.withAppendedId(PgnProvider.contentUri, gameId);
                    Cursor c = managedQuery(uri_, PgnColumns.PROJECTION, null, null, null);
                    if (c != null && c.getCount() == 1) {
                        c.moveToFirst();

                        gameId = c.getLong(c.getColumnIndex("_id"));
                        String PGN = c.getString(c.getColumnIndex("pgn"));
                        gameController.loadPgn(PGN);

                        gameController.tags.put("Event", c.getString(c.getColumnIndex("event")));
                        gameController.tags.put("White", c.getString(c.getColumnIndex("white")));
                        gameController.tags.put("Black", c.getString(c.getColumnIndex("black")));
                        gameController.setDate(c.getLong(c.getColumnIndex("date")));
                        rating = c.getFloat(c.getColumnIndex("rating"));
                    } else {
                        gameId = 0;
                    }
                } else {
                    gameId = 0;
                }
            } else {
                // When game_id is 0 the PGN text saved in preferences is used; loadPgn ignores
                // null, as after startNewGame cleared it.
                String PGN = cg.getString("game_pgncomputer", null);
                Log.i("testttChessCompActivity", "OnResume->else pgn: " + PGN);
                loadPgn(PGN);
            }
        }

        // Controller preferences are loaded after the game, so the display update below reflects
        // both.
        gameController.loadPreferences(cg);
        gameController.updateDisplay();

        super.onResume();
    }

    /**
     * askConfirm true sets playMode 0 and false sets 1, in both the controller and the
     * preferences; the new-game button passes true. The cleared FEN and PGN and game_id 0 make the
     * next onResume fall through to the empty stored PGN instead of restoring the old game.
     */
    public final void startNewGame(boolean askConfirm) {
        SharedPreferences.Editor editor = getChessPreferences().edit();
        if (askConfirm) {
            gameController.playMode = 0;
            editor.putInt("playMode", 0);
        } else {
            gameController.playMode = 1;
            editor.putInt("playMode", 1);
        }
        editor.putBoolean("autoflipBoard", false);
        editor.putBoolean("showMoveshint", true);
        editor.putBoolean("playAsBlack", false);

        gameId = 0;
        gameController.newGame();
        editor.putString("FEN", null);  // clear fen position
        editor.putInt("boardNum", 0);
        editor.putString("game_pgncomputer", null);
        editor.putLong("game_id", gameId);
        editor.apply();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notificationUri = null;

        setContentView(R.layout.main);

        setMainLayout((RelativeLayout) findViewById(R.id.LayoutMain));

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout_ads);
        BannerAdsHelper.getInstance().loadBanner(this, linearLayout, null);

        initScreen();

        // Creation is wrapped so a failing speech engine only leaves textToSpeech null; onInit may
        // still null it later.
        if (getChessPreferences().getBoolean("speechNotification", false)) {
            try {
                textToSpeech = new TextToSpeech(this, this);
            } catch (Exception e) {
                // fail to create speech engine
                textToSpeech = null;
            }
        } else {
            textToSpeech = null;
        }

        // Created here, before onResume runs, since onResume and the click handlers below all go
        // through it.
        gameController = new GameController(this, false);

        gameId = 0;
        rating = 2.5f;

        new GestureDetector(this, this);

        LayoutParamsSetter lps = LayoutParamsSetter.getInstance();
        newButton = (ImageView) findViewById(R.id.newButton);
        // The three action buttons share one size of 261 by 56, scaled through ScreenScale.
        lps.setSize(newButton, ScreenScale.scaleWidth(261), ScreenScale.scaleHeight(56));

        redoButton = (ImageView) findViewById(R.id.redoButton);
        redoButton.setVisibility(View.GONE);
        lps.setSize(redoButton, ScreenScale.scaleWidth(261), ScreenScale.scaleHeight(56));

        undoButton = (ImageView) findViewById(R.id.undoButton);
        lps.setSize(undoButton, ScreenScale.scaleWidth(261), ScreenScale.scaleHeight(56));

        // Each click hands the view and its action to CircularRevealHelper.reveal rather than
        // acting directly; the back button below goes through onBackPressed and so gets its
        // confirmation dialog.
        redoButton.setOnClickListener(view -> CircularRevealHelper.reveal(view, this::onRedoClick));
        newButton.setOnClickListener(view -> CircularRevealHelper.reveal(view, v -> startNewGame(true)));
        undoButton.setOnClickListener(view -> CircularRevealHelper.reveal(view, v -> gameController.undo()));

        ImageView backBtn = (ImageView) findViewById(R.id.computer_backBtn);
        lps.setSize(backBtn, ScreenScale.scaleWidth(78), ScreenScale.scaleHeight(68));
        backBtn.setOnClickListener(view -> CircularRevealHelper.reveal(view, v -> onBackPressed()));
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation: only the Yes button calls super.onBackPressed, while No just
        // dismisses the dialog.
        ThemedAlertBuilder builder = new ThemedAlertBuilder(this);
        builder.setTitle(R.string.alert);
        builder.setMessage(R.string.r_u_sure_to_exit_from_game);
        builder.setNegativeButton(R.string.alert_no, (di, i) -> di.dismiss());
        builder.setPositiveButton(R.string.alert_yes, (di, i) -> {
            di.dismiss();
            super.onBackPressed();
        });
        builder.create().show();
    }

    /**
     * The gesture callbacks do nothing and return false, so no gesture is consumed here.
     */
    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onInit(int status) {
        String message;

        // On success the US locale is set with speech rate 0.8 and pitch 0.85 and the method
        // returns; a missing or unsupported language, or a failed init, falls through to a toast.
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = Locale.US;

            int result = textToSpeech.setLanguage(locale);
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED)
            {
                textToSpeech.setSpeechRate(0.8f);
                textToSpeech.setPitch(0.85f);
                return;
            } else
                message = "Speech does not support US locale";
        } else
            message = "Speech not supported";
        showToast(message);
        textToSpeech = null;  // speech notifications disabled if can't init
    }

    @Override
    public void onLongPress(MotionEvent arg0) {
    }

    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent arg0) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    /**
     * A null FEN is ignored; otherwise a failed load shows a toast, and the display is redrawn
     * either way.
     */
    public final void loadFen(String fen_) {
        if (fen_ != null) {
            if (!gameController.loadFen(fen_, true)) {
                showToast(getString(R.string.err_load_fen));
            }

            gameController.updateDisplay();
        }
    }

    /**
     * Same flow as loadFen, applied to PGN text.
     */
    public final void loadPgn(String sData) {
        if (sData != null) {
            if (!gameController.loadPgn(sData)) {
                showToast(getString(R.string.err_load_pgn));
            }

            gameController.updateDisplay();
        }
    }
}
