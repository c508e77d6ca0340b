/*
 * Runs a two-player chess game on one device: onCreate builds the board screen and buttons,
 * onResume restores a game and onPause persists it. onResume picks its source in a fixed order: a
 * shared PGN or FEN sent by another app, then a data URI, then a stored FEN, then a saved row in
 * PgnProvider, and finally the PGN kept in chess preferences. onPause writes the game back to its
 * provider row when gameId is positive, then stores the game id, PGN and notification URI in the
 * same preferences that onResume reads. Text-to-speech is created or shut down to match the
 * speechNotification preference, and onInit configures it once the engine reports back.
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

import ads.BannerAdsHelper;

import app.dialogs.ThemedAlertBuilder;
import app.util.CircularRevealHelper;
import app.util.LayoutParamsSetter;
import app.util.ScreenScale;

import chess.BaseChessActivity;
import chess.GameController;

import pgn.PgnColumns;
import pgn.PgnProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ChessLocalMultiplayer extends BaseChessActivity implements TextToSpeech.OnInitListener, GestureDetector.OnGestureListener {

    public ImageView undoButton;
    public ImageView newButton;
    public ImageView redoButton;

    /**
     * Created in onCreate, so every lifecycle method after it can assume it is non-null.
     */
    public GameController game;
    /**
     * Row id of this game in PgnProvider; 0 means no saved row, so onPause skips the provider
     * write. It is reset to 0 whenever a game comes from an intent, a FEN or a new game.
     */
    public long gameId;
    public Uri notificationUri;
    public TextToSpeech speech;

    /**
     * Starts at 2.5 in onCreate and round-trips through the provider's "rating" column.
     */
    public float rating;

    /**
     * Persists the game before the activity leaves the foreground, so onResume can pick it up
     * again.
     */
    @Override
    public void onPause() {
        Log.i("testttChessCompActivity", "onPause->onPause");

        // Save the game to the provider
        if (gameId > 0) {
            Log.i("testttChessCompActivity", "onPause->_lGameId>0:" + gameId);

            ContentValues values;
            values = new ContentValues();
            values.put("date", game.getDate().getTime());
            values.put("white", game.getWhite());
            values.put("black", game.getBlack());
            values.put("pgn", game.getPgn());
            values.put("rating", rating);
            values.put("event", game.tags.get("Event"));

            // Clears the stored FEN because onResume gives a FEN priority over game_id; leaving it
            // set would replace the saved game with that position.
            SharedPreferences.Editor edit = getChessPreferences().edit();
            edit.putString("FEN", null);
            edit.apply();

            // The values were just read from game, so this writes the same tags, date and rating
            // back, keeping game and the saved row identical.
            game.tags.put("Event", (String) values.get("event"));
            game.tags.put("White", (String) values.get("white"));
            game.tags.put("Black", (String) values.get("black"));
            game.setDate((Long) values.get("date"));
            rating = (Float) values.get("rating");

            if (gameId > 0) {
                // Appends gameId to the provider's content URI and updates that single row in
                // place.
                Uri uri = ContentUris.withAppendedId(PgnProvider.contentUri, gameId);
                getContentResolver().update(uri, values, null, null);
            } else {
                Uri url = getContentResolver().insert(PgnProvider.contentUri, values);

                // query to find out the ID just created
                Cursor c = managedQuery(url, new String[] {"_id"}, null, null, null);
                if (c != null && c.getCount() == 1) {
                    c.moveToFirst();
                    gameId = c.getLong(c.getColumnIndex("_id"));
                }
            }
        }

        // These keys feed onResume's fallback path: game_id selects the provider row, and
        // game_pgnlocal is used when the id is 0.
        SharedPreferences.Editor state = getChessPreferences().edit();
        state.putLong("game_id", gameId);
        state.putString("game_pgnlocal", game.getPgn());
        state.putString("FEN", null);
        if (notificationUri == null) {
            state.putString("NotificationUri", null);
        } else {
            state.putString("NotificationUri", notificationUri.toString());
        }
        game.savePreferences(state);
        state.apply();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (speech != null) speech.shutdown();
        super.onDestroy();
    }

    /**
     * Restores state every time the activity returns; the order of the branches below decides
     * which source wins.
     */
    @Override
    public void onResume() {

        Log.i("testttChessCompActivity", "OnResume->onResume");

        SharedPreferences myPrefs = getChessPreferences();

        // Builds a speech engine only when the preference is on and none exists yet, and releases
        // it when the preference is off.
        if (myPrefs.getBoolean("speechNotification", false)) {
            if (speech == null) {
                speech = new TextToSpeech(this, this);
            }
        } else {
            if (speech != null) speech.shutdown();
            speech = null;
        }

        myPrefs.getBoolean("skipReturn", true);

        String dbPath = myPrefs.getString("OpeningDb", null);

        // Without a chosen opening database, the bundled asset db.bin is loaded on a background
        // thread, so the UI thread does not wait for it.
        if (dbPath == null) {
            // Set a default
            try {
                String filename = "/data/data/" + getPackageName() + "/db.bin";
                // A local copy of game is captured by the thread's lambda.
                GameController state = game;
                InputStream inputStream = getAssets().open("db.bin");
                state.openingDbPath = filename;
                new Thread(() -> state.loadOpeningDb(filename, inputStream, 17)).start();
            } catch (IOException e) {
                Log.e("testttChessCompActivity", "OnResume->IOException::" + e.toString());
            }
        } else {
            // A configured database is given to the engine by the path of its stored URI.
            Uri uri = Uri.parse(dbPath);
            Log.i("testttChessCompActivity", "OnResume->db : " + uri.getPath());
            game.engine.loadDB(uri.getPath(), 30);
        }

        // Check to see which state we should load.
        String sFEN = myPrefs.getString("FEN", null);

        String notify = myPrefs.getString("NotificationUri", null);

        if (notify == null) {
            notificationUri = null;
        } else {
            notificationUri = Uri.parse(notify);
            RingtoneManager.getRingtone(this, notificationUri);
        }

        // Check for extras passed in
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        Uri uri = intent.getData();
        // Content shared by another app comes first. The MIME type selects PGN; text of any other
        // type is treated as FEN.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            consumeOpenIntent();
            if ("application/x-chess-pgn".equals(type)) {
                String pgn = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (pgn != null) {
                    loadPgn(pgn.trim());
                }
            } else {
                String fen = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (fen != null) {
                    loadFen(fen.trim());
                }
            }
        } else if (uri != null) {
            consumeOpenIntent();
            // An opened file is a new game, so the id is cleared and onPause will not overwrite a
            // stored row with it.
            gameId = 0;

            Log.i("testttChessCompActivity", "OnResume->uri!=null->opening uri::" + uri.toString());

            try {
                InputStream is = getContentResolver().openInputStream(uri);
                byte[] buf = new byte[4096];
                String pgn = "";
                int read;

                // Reads in 4096-byte chunks until read returns 0 or -1, then decodes and parses the
                // whole text once.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while ((read = is.read(buf)) > 0) {
                    bytes.write(buf, 0, read);
                }

                is.close();
                // Decodes the collected bytes with the platform's default charset before parsing.
                pgn = bytes.toString();
                loadPgn(pgn.trim());
            } catch (Exception e) {
                Log.e("testttChessCompActivity","OnResume->uri!=null-> Exception Failed::"+ e.toString());
            }
        } else if (sFEN != null) {

            Log.i("testttChessCompActivity", "OnResume->sFEN!=null->Loading FEN " + sFEN);

            gameId = 0;

            loadFen(sFEN);
        } else {

            // With no incoming content and no FEN, the game is restored from the provider row
            // saved by onPause.
            gameId = myPrefs.getLong("game_id", 0);
            if (gameId > 0) {
                Log.i("testttChessCompActivity", "OnResume->else loading saved game " + gameId);

                Uri mUriToLoad = ContentUris.withAppendedId(PgnProvider.contentUri, gameId);

                Cursor c = managedQuery(mUriToLoad, PgnColumns.PROJECTION, null, null, null);
                // Requires exactly one matching row; otherwise the id is reset to 0 so later saves
                // do not target a missing row.
                if (c != null && c.getCount() == 1) {
                    c.moveToFirst();
                    gameId = c.getLong(c.getColumnIndex("_id"));
                    String pgn = c.getString(c.getColumnIndex("pgn"));

                    // Load the game
                    game.loadPgn(pgn);
                    game.tags.put("Event", c.getString(c.getColumnIndex("event")));
                    game.tags.put("White", c.getString(c.getColumnIndex("white")));
                    game.tags.put("Black", c.getString(c.getColumnIndex("black")));
                    game.setDate(c.getLong(c.getColumnIndex("date")));

                    rating = c.getFloat(c.getColumnIndex("rating"));
                } else {
                    gameId = 0;
                }
            } else {
                // With no saved row, this uses the PGN kept in preferences; a null value leaves
                // the current game unchanged, because loadPgn ignores null.
                String pgn = myPrefs.getString("game_pgnlocal", null);

                Log.i("testttChessCompActivity", "OnResume->else pgn: " + pgn);

                // Load the state
                loadPgn(pgn);
            }
        }

        // Preferences are applied after the game is loaded, and then the board is redrawn.
        game.loadPreferences(myPrefs);
        game.updateDisplay();

        super.onResume();
    }

    /**
     * Resets the board and preferences for a fresh game: playMode 0 when playing as white,
     * otherwise 1. Clearing FEN, game_pgnlocal and game_id makes the next onResume start from an
     * empty saved state.
     */
    public final void startNewGame(boolean playAsWhite) {
        SharedPreferences.Editor edit = getChessPreferences().edit();

        if (playAsWhite) {
            game.playMode = 0;
            edit.putInt("playMode", 0);
        } else {
            game.playMode = 1;
            edit.putInt("playMode", 1);
        }
        edit.putBoolean("autoflipBoard", false);
        edit.putBoolean("showMoveshint", true);
        edit.putBoolean("playAsBlack", false);

        gameId = 0;
        game.newGame();

        edit.putString("FEN", null);
        edit.putInt("boardNum", 0);
        edit.putString("game_pgnlocal", null);
        edit.putLong("game_id", gameId);

        edit.apply();
    }

    /**
     * Asks for confirmation first; only the "yes" button calls the superclass, which actually
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        ThemedAlertBuilder builder = new ThemedAlertBuilder(this);
        builder.setTitle(R.string.alert);
        builder.setMessage(R.string.r_u_sure_to_exit_from_game);
        builder.setNegativeButton(R.string.alert_no, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.alert_yes, (dialog, which) -> {
            dialog.dismiss();
            ChessLocalMultiplayer.super.onBackPressed();
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        notificationUri = null;
        setContentView(R.layout.main);

        RelativeLayout rl = findViewById(R.id.LayoutMain);
        setMainLayout(rl);

        LinearLayout layoutscore = findViewById(R.id.linearLayout_ads);
        BannerAdsHelper.getInstance().loadBanner(this, layoutscore, null);

        initScreen();
        SharedPreferences myPrefs = getChessPreferences();

        // playMode is forced to 1 on every creation, whatever value was stored before.
        SharedPreferences.Editor edit = myPrefs.edit();
        edit.putInt("playMode", 1);
        edit.apply();

        // Any exception from the TextToSpeech constructor leaves speech null, so no speech is
        // used.
        if (myPrefs.getBoolean("speechNotification", false)) {
            try {
                speech = new TextToSpeech(this, this);
            } catch (Exception e) {
                speech = null;
            }
        } else {
            speech = null;
        }
        game = new GameController(this, true);
        gameId = 0;
        rating = 2.5f;

        new GestureDetector(this, this);


        LayoutParamsSetter paramsSetter = LayoutParamsSetter.getInstance();
        newButton = findViewById(R.id.newButton);

        // Button sizes come from fixed reference dimensions, scaled to the current screen.
        int w = ScreenScale.scaleWidth(261), h = ScreenScale.scaleHeight(56);

        paramsSetter.setSize(newButton, w, h);
        redoButton =  findViewById(R.id.redoButton);
        // Redo stays hidden, so redo is not offered to the player on this screen.
        redoButton.setVisibility(View.GONE);
        paramsSetter.setSize(redoButton, w, h);

        undoButton = findViewById(R.id.undoButton);
        paramsSetter.setSize(undoButton, w, h);

        redoButton.setOnClickListener(v -> CircularRevealHelper.reveal(v, this::onRedoClick));
        // The new-game button always calls startNewGame(false), which sets playMode to 1.
        newButton.setOnClickListener(v -> CircularRevealHelper.reveal(v, v1 -> ChessLocalMultiplayer.this.startNewGame(false)));
        undoButton.setOnClickListener(v -> CircularRevealHelper.reveal(v, v1 -> game.undo()));

        ImageView backBtn = findViewById(R.id.computer_backBtn);
        w = ScreenScale.scaleWidth(78);
        h = ScreenScale.scaleHeight(68);
        paramsSetter.setSize(backBtn, w, h);

        backBtn.setOnClickListener(v -> CircularRevealHelper.reveal(v, v1 -> onBackPressed()));
    }

    /**
     * Called by the speech engine when it finishes starting. Any failure drops the reference, so
     * speech becomes null.
     */
    @Override
    public void onInit(int code) {
        if (code == TextToSpeech.SUCCESS) {
            int result = speech.setLanguage(Locale.US);

            // Either result means US English cannot be spoken, so speech is turned off.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Language data is missing or the language is not supported.
                showToast("Speech does not support US locale");
                speech = null;
            } else {
                // With the US locale accepted, speech is slowed and lowered slightly.
                speech.setSpeechRate(.8f);
                speech.setPitch(.85f);
            }
        } else {
            showToast("Speech not supported");
            speech = null;
        }
    }


    /**
     * All gesture callbacks return false or do nothing, so no touch gesture is consumed here.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Does nothing unless the controller reports a redo is available. Otherwise it jumps to the
     * board number reported by the engine and redraws.
     */
    public void onRedoClick(View v) {
        if (game.redoAvailable) {
            int numRedo = game.engine.getNumBoard();
            game.goToMove(numRedo);
            game.updateDisplay();
        }
    }

    /**
     * A null FEN is ignored. A FEN that fails to load shows an error toast, and the display is
     * refreshed either way.
     */
    public final void loadFen(String sFEN) {
        if (sFEN != null) {
            if (!game.loadFen(sFEN, true)) {
                showToast(getString(R.string.err_load_fen));
            }
            game.updateDisplay();
        }
    }

    /**
     * Load from PGN
     */
    public final void loadPgn(String sPGN) {
        // Mirrors loadFen: null is ignored, a parse failure shows a toast, and the board is
        // redrawn either way.
        if (sPGN != null) {
            if (!game.loadPgn(sPGN)) {
                showToast(getString(R.string.err_load_pgn));
            }
            game.updateDisplay();
        }
    }
}
