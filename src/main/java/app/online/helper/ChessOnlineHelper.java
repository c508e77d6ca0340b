/*
 * Drives one online chess match on top of Firestore and the Realtime Database. After a successful
 * request write, listenForMatch reads the player's lm document, stores matchKey and playerId, and
 * attaches MatchStateListener. That listener attaches the presence, result and move listeners, or
 * tears them down, as the match status changes. Moves go out through the static StateHandler into
 * a MoveUpdateTransaction, and a result written by reportWin is followed by setting the match
 * status to 4. The ListenerRegistration fields are the shared state: the attach methods replace
 * them, removeAllListeners drops them, and networkListener rebuilds the chain after a reconnect.
 */
package app.online.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorvolio.multiplayer.online.OnlineActivity;
import com.dorvolio.online.models.MatchDetails;
import com.dorvolio.online.models.Room;
import com.dorvolio.online.models.WinDetails;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import com.google.android.gms.internal.firebase_auth_api.MergedStaticHelpers;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.firestore.UserDataReader;
import com.google.firebase.firestore.core.UserDataSource;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.ParseAccumulator;
import com.google.firebase.firestore.core.ParseContext;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;
import com.google.firestore.v1.Value;

import app.chess.callback.GameBoard;
import app.chess.auth.FirebaseAuthManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.OnDisconnect;
import com.google.firebase.database.OnDisconnectSetValueRunnable;
import com.google.firebase.database.SetValueRunnable;
import com.google.firebase.database.core.utilities.Pair;
import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Validation;
import com.google.firebase.database.snapshot.EmptyNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.model.BasePath;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.mutation.DeleteMutation;
import com.google.firebase.firestore.model.mutation.FieldMask;
import com.google.firebase.firestore.model.mutation.PatchMutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.util.Executors;

public class ChessOnlineHelper {
    /**
     * May be null; every use of it in these files checks for null first and then skips the UI
     * notification.
     */
    public GameBoard activityCallback;


    public FirebaseAuth auth;

    public com.google.firebase.firestore.FirebaseFirestore firestore;
    /**
     * Each attach method removes the registration it replaces before storing the new one, so at
     * most one listener of each kind is active through this helper.
     */
    public ListenerRegistration moveRegistration,
            matchRegistration,
            resultRegistration,
            playerMatchRegistration,
            roomRegistration;

    public DocumentReference roomDocRef;
    public String playerId;
    /**
     * Null until the lm document delivers match details; while null, resetConnection does nothing
     * and networkListener skips both its drop and its reconnect handling.
     */
    public String matchKey;
    public boolean connected;
    public String roomId;
    /**
     * Holds the room's C value, copied in by RoomListener; clearRoom compares it with the
     * signed-in user's id before resetting the room.
     */
    public String userId = "";
    public int turn = 1;
    /**
     * Own clock value returned by getPlayerTime; reportWin doubles it, so the default 1000 becomes
     * 2000 in WinDetails.
     */
    public int turnTime = 1000;
    public long turnStartTime;
    public boolean started = true;
    /**
     * Starts true, so the first connected=true event does not count as a reconnect; only a drop
     * during a running match sets it false.
     */
    public boolean wasConnected = true;
    public int unusedCounter;
    public MatchDetails matchDetails;
    public int matchState;
    /**
     * Static, so all instances share it and each constructor replaces it; stopTurnTimer2 on any
     * instance acts on the newest handler.
     */
    public static StateHandler turnHandler;
    public MatchUpdateCallback matchUpdateCallback;
    /**
     * The kind of match asked for ("randommatch"); kept only.
     */
    public String matchType;


    /**
     * Needs FirebaseAuthManager.instance ready, since auth, firestore and the database all come
     * from it. Field initializers run before this body, so networkListener already exists when it
     * is attached here.
     */
    public ChessOnlineHelper(Context context) {
        turnHandler = new StateHandler(context, this);

        auth = FirebaseAuthManager.instance.getAuth();
        firestore = FirebaseAuthManager.instance.getFirestore();
        // Follow the connection from the start, so connected is known before a random search
        // writes its request. removePresenceListener is the counterpart that detaches it.
        FirebaseAuthManager.instance.getDatabase().a(".info/connected").a(networkListener);

    }

    public void setMatchType(String type) {
        matchType = type;
    }

    //on network connection

    public ValueEventListener networkListener = new ValueEventListener() {
        // Receives each connection change and converts the snapshot value to a Boolean before
        // acting on it.
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // The value is converted to Boolean twice; a snapshot whose value is missing or not
            // convertible is ignored, and connected keeps its old value.
            if (snapshot != null && snapshot.node.p.getValue() != null
                    && CustomClassMapper.convertToCustomClass(snapshot.node.p.getValue(), Boolean.class) != null) {
                Boolean isConnected = CustomClassMapper.convertToCustomClass(snapshot.node.p.getValue(), Boolean.class);

                if (isConnected != null) {
                    if (activityCallback != null)
                        Log.i("OnlineActivitytest", "onNetworkConnectionchange::" + isConnected);
                    connected = isConnected;
                    Log.i("ChessOnlineHelpertest", "networkListener1::isConnected:" + connected);

                    if (connected) {
                        //if is connected
                        if (!wasConnected) {
                            Log.i("ChessOnlineHelpertest", "networkListener3::isConnected:" + connected);

                            wasConnected = true;
                            // A match counts as running when matchKey and moveRegistration are
                            // both set. removeAllListeners removes moveRegistration but keeps the
                            // field non-null, so this branch still fires after a drop and
                            // listenForMatch rebuilds the listener chain from the lm document.
                            if (matchKey != null && moveRegistration != null) {
                                if (activityCallback != null)
                                    ((OnlineActivity.HelperCallback) activityCallback).onShowProgressChanged(true);

                                listenForMatch();

                            }

                        }
                    } else {

                        // On a drop during a match, wasConnected goes false so the next true event
                        // takes the reconnect branch, and the Firestore listeners are removed. The
                        // turn timer is stopped on every false value, match or not.
                        if (matchKey != null && moveRegistration != null) {
                            Log.i("ChessOnlineHelpertest", "networkListener2::isConnected:" + connected);

                            wasConnected = false;
                            resetConnection();
                        }
                        //stop turn timer
                        stopTurnTimer2();

                    }
                }

            }
        }

        // Cancellation is ignored, so connected keeps its last value.
        @Override
        public void onCancelled(DatabaseError error) {

        }

    };

    /**
     * Resolves a player tag to a user id. The caller's own tag, compared with playerId ignoring
     * case, gives the signed-in user's id; any other tag gives matchDetails.getOpid(). Before
     * match details arrive it returns the text "not available".
     */
    public final String getPlayerId(String playerTag) {
        if (matchDetails == null)
            return "not available";
        if (playerTag.equalsIgnoreCase(playerId))
            return ((FirebaseUserImpl) auth.currentUser).q.p;
        else
            return matchDetails.getOpid();
    }

    /**
     * The own tag gives turnTime. For the other tag, p1 reads getC1 and anything else reads getC2.
     * Without match details it returns -1, which reportWin doubles to -2.
     */
    public final int getPlayerTime(String playerTag) {
        if (matchDetails == null)
            return -1;
        if (playerTag.equalsIgnoreCase(playerId))
            return turnTime;
        else
            if (playerTag.equalsIgnoreCase("p1"))
                return matchDetails.getC1();
            else
            return matchDetails.getC2();
    }

//--------------------------------------------------------
//    RE-STARTING CONNECTION AFTER GAMING EXIT
//---------------------------------------------------------

    public void resetConnection() {
        // Without a matchKey there is nothing to remove, so the call does nothing before the first
        // match is found.
        if (matchKey != null)
            removeAllListeners();
    }


//--------------------------------------------------------
//    REMOVE ALL LISTENERS
//---------------------------------------------------------

    public final void removeAllListeners() {
        // Removes the move, match, room, player-match and result registrations and stops the turn
        // timer. Only the match, room and player-match fields are set to null; moveRegistration
        // and resultRegistration keep their removed objects.
        Log.i("ChessOnlineHelpertest", "removeMoveListner");
        if (moveRegistration != null)
            moveRegistration.remove();
        if (matchRegistration != null)
            matchRegistration.remove();
        matchRegistration = null;

        if (roomRegistration != null)
            roomRegistration.remove();
        roomRegistration = null;
        if (playerMatchRegistration != null)
            playerMatchRegistration.remove();
        playerMatchRegistration = null;
        removeResultListener();
        stopTurnTimer2();

    }


//------------------------------------RESULT CALL BACKS AND REPORTING WIN------------------
    public final void reportWin(String playerWon, int score) {


        // Only scores 4 through 10 are written; any other score returns without a write. Example:
        // own tag p1 with turnTime 1000 winning against a p2 whose getC2 is 300 gives Wc 2000 and
        // Lc 600.
        if (score == 6 || score == 5
                || score == 4 || score == 8
                || score == 7 || score == 9
                || score == 10) {

            WinDetails winValue = new WinDetails();
            winValue.setPk(playerWon);
            winValue.setS(score);
            winValue.setwId(getPlayerId(playerWon));
            // The loser is the other tag: p1 maps to p2, and any other tag, p2 included, maps to
            // p1.
            winValue.setlId(getPlayerId(playerWon.equalsIgnoreCase("p1") ? "p2" : "p1"));
            winValue.setWc(getPlayerTime(playerWon) * 2);
            winValue.setLc(getPlayerTime(playerWon.equalsIgnoreCase("p1") ? "p2" : "p1") * 2);

            // Needs matchKey set. The write goes to Games/matchKey/rs/r, the document
            // attachResultListener watches, and its completion is passed to onResultUpdated.
            firestore.a("Games")
                    .a(matchKey).c("rs").a("r")
                    .g(winValue).addOnCompleteListener(this::onResultUpdated);


        }
    }

    /**
     * Acts only when the result write succeeded; after a failed write the match status stays
     * unchanged and matchUpdateCallback is not called.
     */
    public void onResultUpdated(Task task) {
        if (task.isSuccessful()) {
            Log.i("ChessOnlineHelpertest", "result update successFull");
            HashMap<String, Object> map = new HashMap<>();
            // Status 4 is one of the values MatchStateListener handles as the end of a match,
            // stopping the timer and dropping the listeners.
            map.put("ms", 4);
            DocumentReference ref = firestore.a("Games")
                    .a(matchKey).c("MS").a("M");

            // build and commit an update of the match status document from the map
            UserDataReader dataReader = ref.firestore.userDataReader;
            MergedStaticHelpers.checkNotNull(map, "Provided update data must not be null.");
            ParseAccumulator parseAccumulator = new ParseAccumulator(UserDataSource.Update);
            ParseContext context = parseAccumulator.rootContext();
            ObjectValue updateData = new ObjectValue();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                com.google.firebase.firestore.model.FieldPath fieldPath = com.google.firebase.firestore.FieldPath.fromDotSeparatedPath(entry.getKey()).internalPath;
                Object value = entry.getValue();
                // A delete sentinel only adds its path to the mask without a value, which removes
                // that field. The map here holds only ms, so this branch is not taken.
                if (value instanceof FieldValue.DeleteFieldValue) {
                    context.a(fieldPath);
                    continue;
                }
                BasePath parentPath = context.b;
                com.google.firebase.firestore.model.FieldPath childPath = parentPath == null ? null : (com.google.firebase.firestore.model.FieldPath) parentPath.append(fieldPath);
                ParseContext childContext = new ParseContext(context.accumulator, childPath, false);
                if (childContext.b != null) {
                    for (int index = 0; index < childContext.b.v(); index++) {
                        childContext.e(childContext.b.s(index));
                    }
                }
                Value parsedValue = dataReader.convertAndParseFieldData(value, childContext);
                // A null parse result leaves the key out of both the mask and the data, so nothing
                // is written for it.
                if (parsedValue != null) {
                    context.a(fieldPath);
                    updateData.j(fieldPath, parsedValue);
                }
            }
            Set<com.google.firebase.firestore.model.FieldPath> fieldMask = parseAccumulator.fieldMask;
            FieldMask mask = new FieldMask(fieldMask);
            List transforms = Collections.unmodifiableList(parseAccumulator.c);
            FirestoreClient client = ref.firestore.client;
            DocumentKey key = ref.key;
            // The must-exist precondition makes the write fail if the M document is missing
            // instead of creating it. The mask limits the patch to ms, so other fields keep their
            // values.
            Precondition precondition = Precondition.exists(true);
            client.write(Collections.singletonList(new PatchMutation(key, updateData, mask, precondition, transforms)))
                    .continueWith(Executors.DIRECT_EXECUTOR, Util.VOID_ERROR_TRANSFORMER)
                    .addOnCompleteListener(t -> {
                        Log.i("ChessOnlineHelpertest", "Match status update complted");
                        if (matchUpdateCallback != null)
                            matchUpdateCallback.onMatchUpdated();
                    });

        }
    }
//------------------------------CLEARING ROOM AFTER GAME COMPLETION------------
    public void clearRoom() {
        // Only the user whose id matches userId resets the room; with no signed-in user the
        // comparison is against null and is false. The merge into R/roomId clears C, Pk1, Pp1 and
        // Pn1 and sets C1 to 0, and the write's outcome is not checked.
        FirebaseUser user = auth.currentUser;
        if (userId.equalsIgnoreCase(user == null ? null : ((FirebaseUserImpl) user).q.p)) {
            Room room = new Room();
            room.setC(null);
            room.setPk1(null);
            room.setPp1(null);
            room.setPn1(null);
            room.setC1(0);
            firestore.a("R")
                    .a(roomId)
                    .set(room, SetOptions.MERGE_ALL_FIELDS);
        }
    }



    //---------------------------LISTENERS-------------------------------
    //--------------------- match state LISTENER

    public void listenForMatch() {
        // Needs a signed-in user, since the lm document id is that user's id. It runs after the
        // request write succeeds and again on reconnect, and it removes the old registration first
        // so only one listener watches lm.
        if (playerMatchRegistration != null) {
            playerMatchRegistration.remove();
        }
        playerMatchRegistration = null;
        Log.i("ChessOnlineHelpertest", "onPlayerMatched");
        playerMatchRegistration = firestore
                .a("lm")
                .a(((FirebaseUserImpl) auth.currentUser).q.p)
                .a(new EventListener() {
                    @Override
                    public void onEvent(Object value, FirebaseFirestoreException error) {
                        DocumentSnapshot snapshot = (DocumentSnapshot) value;
                        Log.i("ChessOnlineHelpertest", "playerStatusListener:" + snapshot);


                        if (error != null) {
                            Log.i("ChessOnlineHelpertest", "playerStatusListener Listen failed.", error);
                            return;
                        }

                        if (snapshot != null && snapshot.a()) {
                            Log.i("ChessOnlineHelpertest", "Current data: " + snapshot.e());

                            MatchDetails matchDetails = snapshot.g(MatchDetails.class);
                            if (matchDetails != null) {
                                //now listen to match state
                                Log.i("ChessOnlineHelpertest", "connecting to game Server");
                                // Each new lm snapshot with details overwrites matchDetails,
                                // matchKey and playerId and replaces the match-status listener, so
                                // a new key moves the helper to that match.
                                ChessOnlineHelper.this.matchDetails = matchDetails;
                                matchKey = matchDetails.getMk();
                                playerId = matchDetails.getPk();

                                Log.i("ChessOnlineHelpertest", "connecting to game Server with matchKey:" + matchKey + " playerId:" + playerId);

                                // The key is copied and handed to MatchStateListener, which keeps
                                // it even if a later snapshot changes matchKey.
                                String key = matchKey;
                                if (matchRegistration != null)
                                    matchRegistration.remove();
                                matchRegistration = null;
                                matchRegistration = firestore
                                        .a("Games")
                                        .a(key).c("MS").a("M")
                                        .a(new MatchStateListener(ChessOnlineHelper.this, key));
                            } else {
                                Log.i("ChessOnlineHelpertest", "match details is null");
                            }

                        } else {
                            Log.i("ChessOnlineHelpertest", "Current data: null");
                        }
                    }
                });
    }


    /**
     * Deletes the signed-in user's lm document with no precondition, so a missing document is not
     * an error. The key argument is only logged, and the write's result is not observed.
     */
    public void removeMatchedNode(String key) {
        String id = ((FirebaseUserImpl) auth.currentUser).q.p;
        if (id != null && !id.isEmpty()) {
            Log.i("ChessOnlineHelpertest", "removeMatchedNodeValue:::" + key);

            DocumentReference docRef = firestore
                    .a("lm")
                    .a(id);
            // delete the matched-player document
            docRef.firestore.client.write(Collections.singletonList(new DeleteMutation(docRef.key, Precondition.NONE)))
                    .continueWith(Executors.DIRECT_EXECUTOR, Util.VOID_ERROR_TRANSFORMER);
        }


    }


    //-------------------SET ONLINE PRESENCE
    public static void setOnlinePresence(ChessOnlineHelper helper) {

        // Without a signed-in user, both the immediate write and the disconnect write target
        // STATUS/unull. MatchStateListener calls this when the status becomes 2.
        String uid;
        FirebaseUser currUser = helper.auth.currentUser;

        if (currUser != null) {
            uid = ((FirebaseUserImpl) currUser).q.p;

        }

        else
            uid = "unull";

        // write "on" to the user's status node
        DatabaseReference myConnectionsRef = FirebaseAuthManager.instance.getDatabase().a("STATUS/" + uid);
        // The path and value are validated before the write is scheduled; wrapOnComplete(null)
        // attaches no completion listener, so a rejected write goes unreported.
        Node priority = MergedStaticHelpers.parsePriority(myConnectionsRef.b, null);
        Validation.validateWritablePath(myConnectionsRef.b);
        ValidationPath.validateWithObject(myConnectionsRef.b, "on");
        Object onValue = CustomClassMapper.convertToPlainJavaTypes("on");
        Validation.validateWritableObject(onValue);
        Node onNode = MergedStaticHelpers.nodeFromJson(onValue, priority);
        Pair onResult = Utilities.wrapOnComplete(null);
        myConnectionsRef.repo.scheduleNow(new SetValueRunnable(myConnectionsRef, onNode, onResult));


        // write "off" to the same node once the connection drops
        Query statusRef = FirebaseAuthManager.instance.getDatabase().a("STATUS/" + uid);
        Validation.validateWritablePath(statusRef.b);
        OnDisconnect onDisconnect = new OnDisconnect(statusRef.repo, statusRef.b);
        EmptyNode emptyNode = EmptyNode.empty;
        Validation.validateWritablePath(onDisconnect.path);
        ValidationPath.validateWithObject(onDisconnect.path, "off");
        Object offValue = CustomClassMapper.convertToPlainJavaTypes("off");
        Validation.validateWritableObject(offValue);
        Node offNode = MergedStaticHelpers.nodeFromJson(offValue, emptyNode);
        Pair offResult = Utilities.wrapOnComplete(null);
        onDisconnect.repo.scheduleNow(new OnDisconnectSetValueRunnable(onDisconnect, offNode, offResult));
    }

    /**
     * Detaches networkListener from .info/connected, after which connected and wasConnected stop
     * updating. The STATUS node and its disconnect write are left as they are.
     */
    public static void removePresenceListener(ChessOnlineHelper helper) {
        FirebaseAuthManager.instance.getDatabase().a(".info/connected").b(helper.networkListener);
    }


    /**
     * roomId must be set before the call, because it names the R document; the reference is also
     * kept in roomDocRef.
     */
    public static void attachRoomListener(ChessOnlineHelper helper) {
        if (helper.roomRegistration != null) {
            helper.roomRegistration.remove();
            helper.roomRegistration = null;
        }
        DocumentReference roomRef = helper.firestore
                .a("R")
                .a(helper.roomId);
        helper.roomDocRef = roomRef;
        helper.roomRegistration = roomRef.a(new RoomListener(helper));
    }

    /**
     * True only when the signed-in user's id equals the room's Pk1 or Pk2; a null room, or a room
     * with neither matching, gives false. Needs a signed-in user.
     */
    public static boolean isRoomPlayer(ChessOnlineHelper helper, Room room) {

        boolean result = false;

        if (room != null) {
            String id = ((FirebaseUserImpl) helper.auth.currentUser).q.p;
            if (room.getPk1() != null && room.getPk1().equals(id)
                    || room.getPk2() != null && room.getPk2().equals(id)) {
                result = true;
            }
        }
        return result;
    }


    /**
     * Listens on the same rs/r document that reportWin writes; any earlier result listener is
     * removed first.
     */
    public static void attachResultListener(ChessOnlineHelper helper, String matchKey) {
        helper.removeResultListener();
        Log.i("ChessOnlineHelpertest", "setResultListener...:");
        DocumentReference docRef = helper.firestore
                .a("Games")
                .a(matchKey).c("rs").a("r");
        helper.resultRegistration = docRef.a(new WinDetailsListener(helper));

    }

    /**
     * The registration is removed, but the field is not cleared.
     */
    public final void removeResultListener() {
        Log.i("ChessOnlineHelpertest", "removeResultListener");

        if (resultRegistration != null) {
            resultRegistration.remove();
        }

    }


    /**
     * Watches Games/matchKey/mn/m, the document that sendMove updates through
     * MoveUpdateTransaction; an older move listener is removed first.
     */
    public static void attachMoveListener(ChessOnlineHelper helper, String matchKey) {

        //attach move
        Log.i("ChessOnlineHelpertest", "removeMoveListner");
        if (helper.moveRegistration != null)
            helper.moveRegistration.remove();
        helper.moveRegistration = helper.firestore
                .a("Games")
                .a(matchKey).c("mn").a("m")
                .a(new MoveListener(helper));


    }

    /**
     * Holds weak references so that queued messages do not keep the activity or the helper alive.
     * Built without a Looper argument, it binds to the thread that constructs the helper, and
     * handleMessage forwards every message's data to sendMove.
     */
    public static class StateHandler extends Handler {
        public WeakReference<Context> contextRef;

        public WeakReference<ChessOnlineHelper> helperRef;
        public StateHandler(Context context, ChessOnlineHelper helper) {

            contextRef = new WeakReference<>(context);
            helperRef = new WeakReference<>(helper);


        }


        @Override
        public void handleMessage(Message message) {

            super.handleMessage(message);
            Bundle data = message.getData();
            // The context must be an OnlineActivity or the cast throws. A collected or finishing
            // activity drops the message, and so does a collected helper.
            Activity factory = (OnlineActivity) contextRef.get();


            if (factory != null && !factory.isFinishing())
                factory.runOnUiThread(() -> {

                    ChessOnlineHelper helper = helperRef.get();
                    if (helper != null)
                        sendMove(helper, data);
                });
        }


    }

    /**
     * The bundle's state int, or 0 when absent, becomes the new move state. matchKey must be set,
     * since it names the mn/m document.
     */
    public static void sendMove(ChessOnlineHelper helper, Bundle data) {
        int state = data.getInt("state");
        DocumentReference docRef = helper.firestore
                .a("Games")
                .a(helper.matchKey).c("mn").a("m");
        helper.firestore.f(new MoveUpdateTransaction(helper, docRef, state));
    }

    /**
     * Drops pending messages with what 6 from the shared handler so they never reach sendMove;
     * messages with other codes stay queued.
     */
    public final void stopTurnTimer2() {
        if (turnHandler != null) {
            Log.i("ChessOnlineHelpertest", "stopTurnTimer()");
            turnHandler.removeMessages(6);
        }
    }

    public interface MatchUpdateCallback{
        void onMatchUpdated();
    }
}
